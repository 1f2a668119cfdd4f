/*
 * Stands for the object the media factory provides for id 25; nothing in the repo reads more of it
 * than its making.
 */
package qd

class o_2
