/*
 * Routes many small actions of a group view through one Function0, with the action picked by an
 * integer code fixed at construction. Some codes perform an action and return Unit, such as
 * resuming playback, dismissing, closing with tracking, locking paging or toggling the loading
 * view. Others build a helper object from the view's binding, localization manager and config,
 * wire its callbacks, and return it as Any for the caller to cast. Builders chain back into this
 * class: the load state closes through code 0, and the overlay sheet opens through code 14, so
 * these codes must stay consistent.
 */
package app.zentabex

import android.view.View
import app.cart.CartView
import app.story.analytics.AnalyticsEvent
import app.footer.FooterViewHolder
import app.sheet.OverlaySheetController
import app.ui.overlay.OverlayController

// Callbacks and lazy initializers of a [ZentaBexView], chosen by [actionType]
internal class GroupActionCallback(private val groupViewHolder: ZentaBexView, private val actionType: Int) :
    () -> Any {
    override fun invoke(): Any {
        val unit = Unit
        // Codes 10, 12, 13 and 16 all simply resume playback.
        when (actionType) {
            10 -> {
                groupViewHolder.resume()
                return unit
            }

            2 -> {
                groupViewHolder.onDismissed()

                return unit
            }

            12 -> {
                groupViewHolder.resume()
                return unit
            }

            13 -> {
                groupViewHolder.resume()
                return unit
            }

            14 -> {
                // Set as the overlay sheet's onOpened in code 5. Paging stays locked until
                // nextStoryOrPause in the group list view unlocks it.
                groupViewHolder.player.isScrollLocked = true
                return unit
            }

            16 -> {
                groupViewHolder.resume()
                return unit
            }

            1 -> {
                val loadingView = groupViewHolder.progressView
                // The loading view appears only if 500 ms pass without a code 17 call. A hide at
                // 300 ms cancels the pending show, so short loads never display it.
                loadingView.handler.postDelayed({ loadingView.indicatorView.visibility = View.VISIBLE }, 500L)
                return unit
            }

            17 -> {
                val loadingView = groupViewHolder.progressView
                // Removes every pending callback and message on that handler, not only the delayed
                // show.
                loadingView.handler.removeCallbacksAndMessages(null)
                loadingView.indicatorView.visibility = View.INVISIBLE
                return unit
            }

            6 -> {
                return ReelsItemView(
                    groupViewHolder.localizationManager,
                    groupViewHolder.binding.stHeaderViewHolder,
                    groupViewHolder.config
                ).apply {
                    // Closing from the header runs code 0, which tracks Closed before calling
                    // onClosed.
                    onClosed = GroupActionCallback(groupViewHolder, 0)
                }
            }

            7 -> {
                return FooterViewHolder(
                    groupViewHolder.localizationManager,
                    groupViewHolder.binding.stFooterViewHolder,
                    groupViewHolder.config
                ).apply {
                    // Footer timing and seek events are forwarded to the view's own handlers by
                    // method reference.
                    onTimeCompleted = groupViewHolder::onTimeCompleted
                    onUserSeek = groupViewHolder::onUserSeek
                    onSeekStarted = groupViewHolder::onSeekStarted
                    onSeekEnded = groupViewHolder::onSeekEnded
                    onSeekProgressChanged = groupViewHolder::onSeekProgressChanged
                    onTimeUpdated = groupViewHolder::onTimeUpdated
                }
            }

            5 -> {
                return OverlaySheetController().apply {
                    onClick = groupViewHolder::onClick
                    onOpened = GroupActionCallback(groupViewHolder, 14)
                    onOverlayVisibilityChange = groupViewHolder::onOverlayVisibilityChange
                    onPause = groupViewHolder::pause
                    onResume = groupViewHolder::resume
                }
            }

            0 -> {
                // Closed is tracked before onClosed runs, so it is recorded while the group and
                // story are still current.
                groupViewHolder.analytics.track(
                    AnalyticsEvent.Closed,
                    groupViewHolder.peltedorGroupItem,
                    groupViewHolder.peltedorItem
                )
                groupViewHolder.onClosed()

                return unit
            }

            9 -> {
                return PlaceholderView(
                    groupViewHolder.binding.reelsVideoDurationViewHolder,
                    groupViewHolder.localizationManager
                )
            }

            3 -> {
                return CartView(groupViewHolder.binding.stCartViewHolder, groupViewHolder.config)
            }

            15 -> {
                groupViewHolder.analytics.track(
                    AnalyticsEvent.Liked,
                    groupViewHolder.peltedorGroupItem,
                    groupViewHolder.peltedorItem
                )
                return unit
            }

            8 -> {
                return ReelsVideoPlayViewHolder(groupViewHolder.binding.reelsVideoPlayViewHolder)
            }

            11 -> {
                groupViewHolder.pause()

                return unit
            }

            4 -> {
                return OverlayController(
                    groupViewHolder.binding.stCenterViewHolder,
                    groupViewHolder.localizationManager
                )
            }

            else -> {
                // Every code not matched above, including negative ones, reloads the view.
                groupViewHolder.reload()
                return unit
            }
        }
    }
}
