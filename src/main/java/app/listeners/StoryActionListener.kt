/*
 * A story view's plain callback with no argument (the player shown or hidden).
 */
package app.listeners

typealias StoryActionListener = () -> Unit
