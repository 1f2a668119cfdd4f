/*
 * The header over a story page, as the header styles name it.
 */
package app.peltedor.ui

typealias HeaderView = StoryHeader
