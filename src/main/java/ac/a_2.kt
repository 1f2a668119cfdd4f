/*
 * A library's name and version, as the user-agent publisher collects them.
 */
package ac

class a_2(@JvmField val name: String, @JvmField val version: String)
