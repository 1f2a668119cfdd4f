/*
 * Handles a tap on an image quiz option, reacting only to the first tap the owner sees. It reports
 * an answer event carrying the option position, stores that position under the current item's id
 * in shared preferences, then updates the option views. When the layer has a quiz answer, the
 * tapped option shows one of two emoji, chosen by whether it is expanded, and the views animate.
 * Otherwise they are shown or updated directly. In both paths the layer's percent visibility
 * decides whether results appear or only the selection changes.
 */
package app.animation

import android.view.View
import androidx.emoji2.text.EmojiCompat
import app.story.analytics.AnalyticsEvent
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class ImageQuizOptionClickListener(
    private val owner: PollLayerView,
    private val position: Int,
    private val optionView: StoryPlayerLayout,
    private val startMargin: Float,
    private val endMargin: Float
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (!owner.hasSelection) {
            owner.onUserReaction.invoke(
                AnalyticsEvent.ImageQuizAnswered,
                owner.cartContext(),
                owner.cartContext().let { it.content.toComponentAt(it, position) },
                buildJsonObject {
                    put("activity", position.toString())
                },
                null
            )

            // apply() writes the edit in the background, so the click handler does not block on
            // disk.
            owner.imageQuizSharedPreferences.edit()
                .putInt(owner.cartContext().id, position).apply()

            owner.peltedorLayer.quizAnswer?.apply {
                if (optionView.isExpanded) {
                    optionView.getProgressIndicator().text = EmojiCompat.get().process("\uD83E\uDD73")
                } else {
                    optionView.getProgressIndicator().text = EmojiCompat.get().process("\uD83D\uDE15")
                }
                when {
                    owner.peltedorLayer.isPercentVisible() -> {
                        owner.animateResults(position, startMargin, endMargin, 400)
                    }
                    else -> {
                        owner.animateSelectedOption(
                            position,
                            startMargin,
                            endMargin,
                            400,
                            400
                        )
                    }
                }
            } ?: run {
                when {
                    owner.peltedorLayer.isPercentVisible() -> owner.showResults(
                        position,
                        400,
                        startMargin
                    )
                    else -> owner.updateOptionViews(position, 400, startMargin)
                }
            }
        }
        // This is set outside the guard, so it becomes true on the first click and stays true.
        owner.hasSelection = true

    }

}
