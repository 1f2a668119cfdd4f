/*
 * Stands for the dependency of the object the media factory provides for id 21; nothing in the
 * repo reads more of it than its making.
 */
package ud

class g_2
