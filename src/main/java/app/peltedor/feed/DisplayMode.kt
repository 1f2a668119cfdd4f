/*
 * Whether a part of a feed page is shown or hidden.
 */
package app.peltedor.feed

enum class DisplayMode { SHOW, HIDE }
