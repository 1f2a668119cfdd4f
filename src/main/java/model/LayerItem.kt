/*
 * A layer of a story page, known by its id.
 */
package model

interface LayerItem {
    val layerId: String
}
