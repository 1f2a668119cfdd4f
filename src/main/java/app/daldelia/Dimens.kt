/*
 * Fixed colours of the story bar's pin: one for the classic display mode, one for the energized
 * mode.
 */
package app.daldelia

object Dimens {
    const val pinColorDefault: Int = 0xFF1E88E5.toInt()
    const val pinColorAlternate: Int = 0xFFFFFFFF.toInt()
}
