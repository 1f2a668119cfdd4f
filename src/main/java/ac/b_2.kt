/*
 * The user-agent publisher: the library versions of the component set and the shared registrar.
 */
package ac

class b_2(@JvmField val versions: Set<*>, @JvmField val registrar: c)
