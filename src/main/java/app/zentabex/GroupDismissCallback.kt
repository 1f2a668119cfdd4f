/*
 * Supplies close, touch-intercept and dismiss actions for the group list as a Function0 picked by
 * an integer code. Code 0 closes, code 1 stops parent views from intercepting the current touch
 * sequence, and any other code tracks a dismissal and then dismisses.
 */
package app.zentabex

import app.story.analytics.AnalyticsEvent

internal class GroupDismissCallback(private val group: ZentaBexGroupView, private val actionType: Int) :
    () -> Unit {
    override fun invoke() {
        when (actionType) {
            0 -> {
                group.onClosed()

                return Unit
            }

            1 -> {
                return run {
                    group.requestDisallowInterceptTouchEvent(true)
                    Unit
                }
            }

            else -> {
                // If currentIndex is out of range, the whole block is skipped: nothing is tracked
                // and onDismissed is not called.
                run r@{
                    val daldeLia = group.getGroupItems().getOrNull(group.currentIndex) ?: return@r
                    group.peltedorTracker.track(
                        AnalyticsEvent.Dismissed,
                        daldeLia,
                        daldeLia.story
                    )
                    group.onDismissed()
                }

                return Unit
            }
        }
    }
}
