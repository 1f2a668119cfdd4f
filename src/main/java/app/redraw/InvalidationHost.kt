/*
 * What an animation redraws on each frame: its target holds the view whose parent repaints.
 */
package app.redraw

class InvalidationHost(val target: Any?)
