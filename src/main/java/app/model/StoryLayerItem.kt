/*
 * A story layer as the layer views hold it.
 */
package app.model

typealias StoryLayerItem = app.dorralix.CartContext
