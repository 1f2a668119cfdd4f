/*
 * Routes taps on the sidebar layer to its SidebarController, with the behaviour chosen by the mode
 * given at construction.
 */
package app.animation

import app.core.ViewStateUtils
import android.view.View
import app.story.analytics.AnalyticsEvent

/**
 * Click listener for the sidebar layer; the second mode also reports a product tag click.
 */
@Suppress("FunctionName")
class DismissCallback(val owner: SidebarController, private val mode: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                owner.onUserInteractionStarted()
                owner.onUserTapPoint()
            }

            else -> {
                // When the owner is locked, the tap does not start the interaction or record the
                // tap point, but the product tag click is still reported and the default action
                // still runs.
                if (!owner.isLocked) {
                    owner.onUserInteractionStarted()
                    owner.onUserTapPoint()
                }
                owner.onUserReaction(
                    AnalyticsEvent.ProductTagClicked,
                    owner.cartContext,
                    null,
                    null,
                    null
                )
                ViewStateUtils.performAction(
                    owner,
                    owner.cartContext,
                    null,
                    null
                )
            }
        }
    }
}
