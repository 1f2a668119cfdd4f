/*
 * Wraps the layout's analytics listener (its onItemsChanged slot, which the feed fills with its
 * reaction callback) as a five-argument function object. Each instance holds the layout and a
 * variant number. On each invoke it reads the slot at that moment, not when the object is
 * built, so a listener that is set or replaced later is still reached.
 */
package app.story.view

import app.story.analytics.AnalyticsEvent
import app.dorralix.CartContext
import kotlinx.serialization.json.JsonObject as JsonContent
import com.fentavio.peltedor.StoryComponent
import kotlin.jvm.internal.Lambda

/**
 * The variant only picks a branch in invoke. The arity 5 passed to Lambda matches the five
 * parameters of Function5.
 */
class AnalyticsEventForwarder(
    val builder: StoryLayout,
    val variant: Int,
) : Lambda<Unit>(5), Function5<AnalyticsEvent, CartContext?, StoryComponent?, JsonContent?, Any?, Unit> {
    /**
     * Returns nothing. The event, cart context, component, JSON payload and action callback are
     * passed through unchanged, and null optional arguments stay null.
     */
    override fun invoke(analyticsEvent: AnalyticsEvent, cartContext: CartContext?, component: StoryComponent?, jsonContent: JsonContent?, actionCallback: Any?) {
        // Every variant, including any number outside 0 to 12 that falls to else, calls the same
        // listener with the same arguments, so the number has no effect here. When no listener is
        // set, the ?. call skips it and the event goes nowhere.
        when (variant) {
            0 -> builder.onItemsChanged?.invoke(analyticsEvent, cartContext, component, jsonContent, actionCallback)
            1 -> builder.onItemsChanged?.invoke(analyticsEvent, cartContext, component, jsonContent, actionCallback)
            2 -> builder.onItemsChanged?.invoke(analyticsEvent, cartContext, component, jsonContent, actionCallback)
            3 -> builder.onItemsChanged?.invoke(analyticsEvent, cartContext, component, jsonContent, actionCallback)
            4 -> builder.onItemsChanged?.invoke(analyticsEvent, cartContext, component, jsonContent, actionCallback)
            5 -> builder.onItemsChanged?.invoke(analyticsEvent, cartContext, component, jsonContent, actionCallback)
            6 -> builder.onItemsChanged?.invoke(analyticsEvent, cartContext, component, jsonContent, actionCallback)
            7 -> builder.onItemsChanged?.invoke(analyticsEvent, cartContext, component, jsonContent, actionCallback)
            8 -> builder.onItemsChanged?.invoke(analyticsEvent, cartContext, component, jsonContent, actionCallback)
            9 -> builder.onItemsChanged?.invoke(analyticsEvent, cartContext, component, jsonContent, actionCallback)
            10 -> builder.onItemsChanged?.invoke(analyticsEvent, cartContext, component, jsonContent, actionCallback)
            11 -> builder.onItemsChanged?.invoke(analyticsEvent, cartContext, component, jsonContent, actionCallback)
            12 -> builder.onItemsChanged?.invoke(analyticsEvent, cartContext, component, jsonContent, actionCallback)
            else -> builder.onItemsChanged?.invoke(analyticsEvent, cartContext, component, jsonContent, actionCallback)
        }
    }
}
