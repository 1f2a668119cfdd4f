/*
 * An object the media factory provides (id 21), made around its dependency.
 */
package Ne

class z_2(@JvmField val dependency: ud.g_2)
