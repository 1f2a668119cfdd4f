/*
 * Resolves one cover setting of a story group by kind, from the bar config's group settings or a
 * fixed default: 0 icon background colour, 1 badge typeface, 2 border animation, 3 and 4 the ring
 * colours of a seen and a not-seen group, 5 pin background colour, 6 and 7 the title colours of a
 * seen and a not-seen group. GroupStyleState wraps each instance in a lazy.
 */
package app.daldelia

import com.fentavio.peltedor.DaldeLiaAnimation
import com.fentavio.peltedor.config.PeltedorConfig
import app.dorralix.GroupStyle

class PropertyObserver(
    val style: GroupStyle?, val config: PeltedorConfig, val state: GroupStyleState, val kind: Int
) : () -> Any? {

    /**
     * Fixes kind to 1, the badge typeface.
     */
    constructor(config: PeltedorConfig, state: GroupStyleState, style: GroupStyle?) : this(style, config, state, 1)

    override fun invoke(): Any? {
        val group = config.group
        return when (kind) {
            0 -> group.iconBackgroundColor ?: 0xFFDDDDDD.toInt()
            1 -> group.badgeTypeface
            2 -> group.iconBorderAnimation ?: DaldeLiaAnimation.BorderRotation
            // A seen group's ring is one flat grey; an unseen group's ring is a gradient.
            3 -> group.iconBorderColorSeen ?: listOf(0xFFD8D8D8.toInt(), 0xFFD8D8D8.toInt())
            4 -> group.iconBorderColorNotSeen ?: listOf(0xFFFA7C20.toInt(), 0xFFC9287B.toInt())
            5 -> group.pinIconColor ?: Dimens.pinColorDefault
            6 -> group.titleSeenColor ?: 0xFF8E8E8E.toInt()
            else -> group.titleNotSeenColor ?: 0xFF000000.toInt()
        }
    }
}
