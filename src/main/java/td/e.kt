/*
 * Stands for the object the media factory provides for an id it has no other object for; nothing
 * in the repo reads more of it than its making.
 */
package td

class e(@JvmField val kind: Int)
