/*
 * Resolves one story-group setting by id: 0 the badge position, 1 the pin colour, 2 the pin icon,
 * any other id the pin position. When the display mode is not None, a non-null GroupStyle value
 * wins; otherwise a fixed default is returned.
 */
package app.daldelia

import app.dorralix.GroupStyle
import app.dorralix.PinIconType
import app.dorralix.StoryPosition

class IconAlignmentProvider(
    val style: GroupStyleState, val config: GroupStyle?, val id: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (id) {
            0 -> when {
                style.type != StoryDisplayMode.None -> config?.badgePosition ?: StoryPosition.BottomCenter
                else -> StoryPosition.BottomCenter
            }
            1 -> when {
                // With no configured colour, the mode's ordinal picks a Dimens colour, and other
                // ordinals give 0; mode None always yields -1.
                style.type != StoryDisplayMode.None -> config?.pinColor ?: when (style.type.ordinal) {
                    0 -> Dimens.pinColorDefault
                    1 -> Dimens.pinColorAlternate
                    else -> 0
                }
                else -> -1
            }
            2 -> when {
                style.type != StoryDisplayMode.None -> config?.pinIcon ?: PinIconType.Star
                else -> PinIconType.Star
            }
            else -> when {
                style.type != StoryDisplayMode.None -> config?.pinPosition ?: StoryPosition.BottomRight
                else -> StoryPosition.BottomRight
            }
        }
    }
}
