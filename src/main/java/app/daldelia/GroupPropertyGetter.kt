/*
 * Reads one property of a group style, or its default, selected by kind.
 */
package app.daldelia

import app.dorralix.GroupStyle

/**
 * Reads the property of [style] selected by [kind], or its default when it is not set.
 */
internal class GroupPropertyGetter(
    val style: GroupStyle?,
    val kind: Int,
) : () -> Any {

    override fun invoke(): Any {
        // Any kind other than 0 or 1 reads the visibility flag, which defaults to true.
        return when (kind) {
            0 -> style?.count ?: 0
            1 -> style?.textStyle?.position ?: GroupStyleDefaults.DEFAULT_POSITION
            else -> style?.textStyle?.visible ?: true
        }
    }
}
