/*
 * Builds a group's subview on demand. Kind 0 gives a card styled with the avatar corner radius and
 * base cover color; any other kind gives a badge view.
 */
package app.reels

import android.content.Context
import com.fentavio.peltedor.util.ui.STRCardView

class GroupViewFactory(val context: Context, val binding: DaldeLiaView2, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {

            0 -> {
                val cardView = STRCardView(context, null)
                cardView.initialize()
                cardView.setCornerRadius(binding.avatarCornerRadius)
                cardView.setCardBackgroundColor(binding.settings.baseCover.backgroundColor)
                return cardView
            } else -> {
               return DaldeLiaBadgeView(context, binding.settings)
            }
        }
    }
}
