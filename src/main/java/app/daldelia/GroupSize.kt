/*
 * Width and height of a story-group cell in pixels. DEFAULT (0 x 0) is the size holder's value
 * before a size is accepted; cells are laid out only from a non-zero size.
 */
package app.daldelia

data class GroupSize(
    val width: Float,
    val height: Float,
) {
    companion object {
        val DEFAULT = GroupSize(0f, 0f)
    }
}
