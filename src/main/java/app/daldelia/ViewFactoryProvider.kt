/*
 * Builds one child view of a Classic group cell (DaldeLiaItemView) by id: 0 a card with the
 * avatar corner radius and cover background colour, 1 a StoryTextHolder, and any other id a ring
 * styled from the cover's border settings.
 */
package app.daldelia

import android.content.Context
import app.ui.custom.DaldeLiaRingView
import com.fentavio.peltedor.DaldeLiaAnimation
import com.fentavio.peltedor.util.ui.STRCardView

class ViewFactoryProvider(
    val owner: Context, val context: DaldeLiaItemView, val id: Int
) : () -> Any {

    override fun invoke(): Any {
        return when (id) {
            0 -> {
                val cardView = STRCardView(owner, null)
                cardView.initialize()
                cardView.setCornerRadius(context.avatarCornerRadius)
                cardView.setCardBackgroundColor(context.settings.baseCover.backgroundColor)
                cardView
            }
            1 -> StoryTextHolder(owner, context.settings)
            else -> {
                DaldeLiaRingView(
                    this.owner,
                    context.settings.baseCover.borderAnimation == DaldeLiaAnimation.Disabled
                ).apply {
                    // The label is needed because inside apply a bare context would resolve to the
                    // RingView's own Android Context.
                    ringWidth = this@ViewFactoryProvider.context.borderWidth
                    ringGap = this@ViewFactoryProvider.context.innerPadding
                    borderRadius = this@ViewFactoryProvider.context.settings.baseCover.borderRadius.toFloat()
                }
            }
        }
    }
}
