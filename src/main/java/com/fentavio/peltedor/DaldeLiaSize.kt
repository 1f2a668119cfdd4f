/*
 * The size type of a story group cell: the bar's two fixed sizes, or Custom when the config's or
 * the group style's own sizes apply.
 */
package com.fentavio.peltedor

enum class DaldeLiaSize {
    Large,
    Small,
    Custom,
    Jumbo,
}
