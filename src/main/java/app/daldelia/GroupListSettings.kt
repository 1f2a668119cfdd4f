/*
 * The group bar's own layout values: the list orientation, how many rows (or columns) the groups
 * are split into, the gaps between neighbouring groups, the bar's padding on each side and its
 * background colour.
 */
package app.daldelia

import com.fentavio.peltedor.DaldeLiaListOrientation

data class GroupListSettings(
    val orientation: DaldeLiaListOrientation,
    val sections: Int,
    val horizontalPadding: Int,
    val verticalPadding: Int,
    val topPadding: Int,
    val bottomPadding: Int,
    val startPadding: Int,
    val endPadding: Int,
    val backgroundColor: Int,
) {
    // The bar's edges across its axis are margins of the list (the presenter sets them).
    val topMargin get() = topPadding
    val bottomMargin get() = bottomPadding
    val startMargin get() = startPadding
    val endMargin get() = endPadding
}
