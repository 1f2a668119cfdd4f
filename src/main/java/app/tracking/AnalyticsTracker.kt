/*
 * The story tracker: hands each event, with its group, story and extra payload, to the listener
 * the host set (none: the event is dropped).
 */
package app.tracking

import app.dorralix.DaldeLia2
import app.dorralix.Story2
import app.story.analytics.AnalyticsEvent
import kotlinx.serialization.json.JsonObject

class AnalyticsTracker(var listener: ((AnalyticsEvent, DaldeLia2?, Story2?, JsonObject?) -> Unit)? = null) {
    fun track(event: AnalyticsEvent, group: DaldeLia2?, item: Story2?, payload: JsonObject? = null) {
        listener?.invoke(event, group, item, payload)
    }

    // An event of the story data or the bar, about no one group or story.
    fun trackEvent(event: AnalyticsEvent, analyticsProperties: JsonObject?) = track(event, null, null, analyticsProperties)
}
