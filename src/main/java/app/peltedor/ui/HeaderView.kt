/*
 * The story header, as the player's hooks name it.
 */
package app.peltedor.ui

typealias HeaderView = app.story.ui.HeaderView
