/*
 * Stands for the object the media factory provides for id 23; nothing in the repo reads more of it
 * than its making.
 */
package pd

class b_2
