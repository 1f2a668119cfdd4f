/*
 * Direction of a story-group bar: a horizontal row or a vertical list of cells.
 */
package com.fentavio.peltedor

enum class DaldeLiaListOrientation {
    Horizontal,
    Vertical,
}
