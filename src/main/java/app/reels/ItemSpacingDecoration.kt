/*
 * Computes per-item gaps for a list view, with behavior chosen by a kind code that the constructor
 * sets. Kinds 0 and 1 take their values from a ZentaBexView or a PeltedorGroupListView. Both
 * split the padding between items across `sections` items, so neighboring gaps add up to the full
 * padding. Kind 2 passes offsets through to the base class. The owner is stored as Any and cast
 * back in a according to kind, so kind and owner type must always stay paired.
 */
package app.reels

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.daldelia.PeltedorGroupListView
import app.util.LayoutUtils
import com.fentavio.peltedor.DaldeLiaListOrientation
import com.google.android.material.datepicker.w_2
import androidx.recyclerview.widget.RecyclerView.ItemDecoration as L_2
import androidx.recyclerview.widget.RecyclerView.State as X_2

internal class ItemSpacingDecoration : L_2 {
    /**
     * Holds 0, 1 or 2 and is set only by the constructors; getItemOffsets uses it to cast owner.
     */
    val kind: Int
    val owner: Any

    constructor(owner: ZentaBexView) : super() {
        kind = 0
        this.owner = owner
    }

    constructor(owner: PeltedorGroupListView) : super() {
        kind = 1
        this.owner = owner
    }

    constructor(owner: com.google.android.material.datepicker.j_2) : super() {
        kind = 2
        this.owner = owner
        com.google.android.material.datepicker.u_2.c(null)
        com.google.android.material.datepicker.u_2.c(null)
    }

    /**
     * Only kind 2 does anything here; for kinds 0 and 1 the method has no effect.
     */
    override fun onDraw(c: Canvas, view: RecyclerView, state: X_2) {
        when (kind) {
            2 -> {
                if (view.adapter is w_2 && view.layoutManager is GridLayoutManager) {
                    throw NullPointerException()
                }
            }
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: X_2) {
        when (kind) {
            0 -> {
                val position = parent.getChildAdapterPosition(view)
                val h = owner as ZentaBexView
                val sections = h.config.bar.section
                val horizontalPaddingBetweenItems = h.config.bar.horizontalPaddingBetweenItems
                val verticalPaddingBetweenItems = h.config.bar.verticalPaddingBetweenItems
                // k is the item's slot within its group of `sections`, and sections must be at
                // least 1 because it is both the modulus and the divisor. Orientation is read from
                // setting, while the count and paddings are read from config.
                val k = position % h.config.bar.section
                if (h.setting.bar.orientation == DaldeLiaListOrientation.Horizontal) {
                    // Example with sections 3 and padding 12: slots 0, 1 and 2 get top/bottom of
                    // 0/8, 4/4 and 8/0. Each adjacent pair then sums to 12 and the outer edges get
                    // 0, and integer division keeps these sums exact.
                    outRect.top = (k * verticalPaddingBetweenItems) / sections
                    outRect.bottom =
                        verticalPaddingBetweenItems - ((k + 1) * verticalPaddingBetweenItems) / sections
                    // Every item after the first `sections` gets the full horizontal padding on
                    // its right edge, or on its left edge in RTL.
                    if (position >= sections) {
                        if (LayoutUtils.isRtl(h)) {
                            outRect.left = horizontalPaddingBetweenItems
                        } else {
                            outRect.right = horizontalPaddingBetweenItems
                        }
                    }
                } else {
                    if (LayoutUtils.isRtl(h)) {
                        outRect.left = (k * horizontalPaddingBetweenItems) / sections
                        outRect.right =
                            (horizontalPaddingBetweenItems - ((k + 1) * horizontalPaddingBetweenItems) / sections)
                    } else {
                        // This is the same split along the horizontal axis. In LTR the k share
                        // goes on the right and the remainder on the left; RTL mirrors this.
                        outRect.right = (k * horizontalPaddingBetweenItems) / sections
                        outRect.left =
                            (horizontalPaddingBetweenItems - ((k + 1) * horizontalPaddingBetweenItems) / sections)
                    }
                    if (position >= sections) {
                        outRect.top = verticalPaddingBetweenItems
                    }
                }
            }
            1 -> {
                val position = parent.getChildAdapterPosition(view)
                val h = owner as PeltedorGroupListView
                val barSetting = h.setting.bar
                val sections = barSetting.sections
                // Uses the same arithmetic as kind 0, but every value, orientation included, comes
                // from the PeltedorGroupListView's setting.bar.
                val h2 = position % sections
                val orientation = barSetting.orientation
                val horizontalPadding = barSetting.horizontalPadding
                val verticalPadding = barSetting.verticalPadding
                if (orientation == DaldeLiaListOrientation.Horizontal) {
                    outRect.top = (h2 * verticalPadding) / sections
                    outRect.bottom =
                        verticalPadding - ((h2 + 1) * verticalPadding) / sections
                    if (position >= sections) {
                        if (LayoutUtils.isRtl(h)) {
                            outRect.left = horizontalPadding
                        } else {
                            outRect.right = horizontalPadding
                        }
                    }
                } else {
                    if (LayoutUtils.isRtl(h)) {
                        outRect.left = (h2 * horizontalPadding) / sections
                        outRect.right =
                            (horizontalPadding - ((h2 + 1) * horizontalPadding) / sections)
                    } else {
                        outRect.right = (h2 * horizontalPadding) / sections
                        outRect.left =
                            (horizontalPadding - ((h2 + 1) * horizontalPadding) / sections)
                    }
                    if (position >= sections) {
                        outRect.top = verticalPadding
                    }
                }
            }
            else -> {
                super.getItemOffsets(outRect, view, parent, state)
            }
        }
    }
}
