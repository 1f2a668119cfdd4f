/*
 * Builds a new child view for the story group on every invoke, choosing it by kind and styling it
 * from the group's settings and dimensions. Kind 0 gives the avatar card, 3 the transparent
 * overlay card, 2 the ring, 1 the text holder, and any other value a gradient scrim. Nothing is
 * cached here, so the caller must keep the result to reuse the same view.
 */
package app.daldelia

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.FrameLayout
import app.dorralix.VerticalPosition
import app.ui.custom.DaldeLiaRingView
import com.fentavio.peltedor.DaldeLiaAnimation
import com.fentavio.peltedor.util.ui.STRCardView
import kotlin.jvm.internal.Lambda

/**
 * Lazily creates one of the story group's child views, selected by [kind].
 */
class ComponentFactory(
    val context: Context,
    val group: DaldeLiaView2,
    val kind: Int
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // The avatar card takes its corner radius from the group and its fill from the
                // group style.
                return STRCardView(context, null).apply {
                    initialize()
                    setCornerRadius(group.avatarCornerRadius)
                    setCardBackgroundColor(group.settings.baseCover.backgroundColor)
                }
            }

            3 -> {
                // The overlay card's corners come from the overlay style rather than the avatar
                // radius, and its fill stays transparent so only its clipping shows.
                return STRCardView(context, null).apply {
                    initialize()
                    setCornerRadius(group.settings.energized.thumbnailRadius)
                    setCardBackgroundColor(Color.TRANSPARENT)
                }
            }

            2 -> {
                // The ring is told up front when group animation is Disabled, then gets its gap,
                // width and background color from the group.
                return DaldeLiaRingView(
                    context = context,
                    isAnimationDisabled = group.settings.baseCover.borderAnimation == DaldeLiaAnimation.Disabled
                ).apply {
                    ringGap = group.ringGap
                    ringWidth = group.ringWidth
                    ringBackgroundColor = group.settings.baseCover.backgroundColor
                }
            }

            1 -> {
                return StoryTextHolder(
                    context,
                    group.settings
                )
            }
            else -> {
                return FrameLayout(context).apply {
                    // Example: with a Top overlay, BOTTOM_TOP puts the transparent color at the
                    // bottom and black at the top, so the dark end sits on the overlay's side; any
                    // other position uses TOP_BOTTOM, which puts black at the bottom.
                    val orientation = when (group.settings.energized.coverPosition) {
                        VerticalPosition.Top -> GradientDrawable.Orientation.BOTTOM_TOP
                        else -> GradientDrawable.Orientation.TOP_BOTTOM
                    }

                    background = GradientDrawable(
                        orientation, intArrayOf(
                            Color.TRANSPARENT,
                            Color.BLACK
                        )
                    ).apply {
                        gradientType = GradientDrawable.LINEAR_GRADIENT
                    }
                    // Alpha applies to the whole frame, so the black end of the gradient shows at
                    // only 40% opacity.
                    alpha = 0.4f
                }
            }
        }
    }
}
