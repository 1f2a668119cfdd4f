/*
 * A product a story layer or a sponsored group points at, as the feed shows it: its title.
 */
package app.dorralix

class LayerItem(val title: String)
