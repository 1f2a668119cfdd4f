/*
 * Supplies view outlines for two kinds of view, chosen by the constructor. Kind 0 rounds a
 * FullyDrawnActivity's outlineBounds out to whole pixels and makes a rounded rectangle with a
 * radius of half the width. Kind 1 copies a chip drawable's outline.
 */
package app.ui.custom

import android.graphics.Outline
import android.graphics.Rect
import android.view.View
import android.view.ViewOutlineProvider
import com.google.android.material.chip.Chip

class OutlineProvider : ViewOutlineProvider {
    val kind: Int
    val view: View

    constructor(fullyDrawnActivity: FullyDrawnActivity) : super() {
        kind = 0
        view = fullyDrawnActivity
    }

    constructor(chip: Chip) : super() {
        kind = 1
        view = chip
    }

    /**
     * The view argument is ignored and the stored view is used instead. Example for kind 0: bounds
     * 0.2 to 10.6 round out to 0 to 11, giving a width of 11 and a radius of 5.5.
     */
    override fun getOutline(view: View, outline: Outline) {
        when (kind) {
            0 -> {
                val rect = Rect()
                (this.view as FullyDrawnActivity).outlineBounds.roundOut(rect)
                outline.setRoundRect(rect, rect.width() / 2.0f)
            }
            else -> {
                val chipDrawable = (this.view as Chip).chipDrawable
                if (chipDrawable != null) {
                    chipDrawable.getOutline(outline)
                } else {
                    // With no chip drawable, the outline alpha is set to zero.
                    outline.setAlpha(0.0f)
                }
            }
        }
    }

}
