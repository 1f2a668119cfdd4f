/*
 * Runnable that performs one of three end-of-animation steps on a FeedPresenter, chosen by the
 * kind passed at construction. Kind 0 hides the sheet. Kind 1 reports an impression for the
 * current story, with its products attached. Any other kind hides the panel and signals the
 * pull-down callback with false.
 */
package app.story.ui

import app.story.analytics.AnalyticsEvent
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonArray

internal class AnimationEndAction(
    private val owner: FeedPresenter,
    private val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                owner.hideSheet()
            }

            1 -> {
                owner.analyticsTracker.trackEvent(
                    event = AnalyticsEvent.Impression,
                    daldeLia = owner.groupSettings(),
                    storyComponent = owner.currentStory(),
                    analyticsProperties = JsonObject(
                        buildMap<String, JsonElement> {
                            // Collects every product across all product layers of the current
                            // story. Each layer's products map holds lists, so mapping to values
                            // and flattening twice gives one flat list: two layers, each with two
                            // entries of three products, give 12 items. An empty or unavailable
                            // list adds no key, which leaves the properties object empty.
                            owner.currentStory()
                                ?.content()
                                ?.layerItems
                                ?.mapNotNull { it?.dorraLix }
                                ?.map { dorraLixItem ->
                                    dorraLixItem.products.values
                                }
                                ?.flatten()
                                ?.flatten()
                                ?.takeIf { it.isNotEmpty() }
                                ?.let { products ->
                                    this.put(
                                        "products",
                                        buildJsonArray(
                                            ProductJsonSerializer(
                                                products,
                                                owner,
                                                1,
                                            ),
                                        ),
                                    )
                                }
                        },
                    ),
                )
            }

            else -> {
                owner.hidePanel()
                owner.onPullDown.invoke(false)
            }
        }
    }
}
