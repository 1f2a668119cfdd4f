/*
 * Stands for the object the media factory provides for id 17; nothing in the repo reads more of it
 * than its making.
 */
package e9

class b_2(@JvmField val kind: Int)
