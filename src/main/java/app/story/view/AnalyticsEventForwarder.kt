/*
 * Wraps the builder's analytics listener as a five-argument function object, so it can be handed
 * to code that expects a plain callback. Each instance holds the builder and a variant number. On
 * each invoke it reads builder.analyticsEventListener at that moment, not when the object is
 * built, so a listener that is set or replaced later is still reached.
 */
package app.story.view

import app.story.analytics.AnalyticsEvent
import app.dorralix.CartContext
import app.serial.JsonContent
import com.fentavio.peltedor.StoryComponent
import kotlin.jvm.internal.Lambda

/**
 * The variant only picks a branch in invoke. The arity 5 passed to Lambda matches the five
 * parameters of Function5.
 */
class AnalyticsEventForwarder(
    val builder: StoryLayoutBuilder,
    val variant: Int,
) : Lambda<Unit>(5), Function5<AnalyticsEvent, CartContext?, StoryComponent?, JsonContent?, ((Any?) -> Unit)?, Unit> {
    /**
     * Returns nothing. The event, cart context, component, JSON payload and action callback are
     * passed through unchanged, and null optional arguments stay null.
     */
    override fun invoke(analyticsEvent: AnalyticsEvent, cartContext: CartContext?, component: StoryComponent?, jsonContent: JsonContent?, actionCallback: ((Any?) -> Unit)?) {
        // Every variant, including any number outside 0 to 12 that falls to else, calls the same
        // listener with the same arguments, so the number has no effect here. When no listener is
        // set, the ?. call skips it and the event goes nowhere.
        when (variant) {
            0 -> builder.analyticsEventListener?.invoke(analyticsEvent, cartContext, component, jsonContent, actionCallback)
            1 -> builder.analyticsEventListener?.invoke(analyticsEvent, cartContext, component, jsonContent, actionCallback)
            2 -> builder.analyticsEventListener?.invoke(analyticsEvent, cartContext, component, jsonContent, actionCallback)
            3 -> builder.analyticsEventListener?.invoke(analyticsEvent, cartContext, component, jsonContent, actionCallback)
            4 -> builder.analyticsEventListener?.invoke(analyticsEvent, cartContext, component, jsonContent, actionCallback)
            5 -> builder.analyticsEventListener?.invoke(analyticsEvent, cartContext, component, jsonContent, actionCallback)
            6 -> builder.analyticsEventListener?.invoke(analyticsEvent, cartContext, component, jsonContent, actionCallback)
            7 -> builder.analyticsEventListener?.invoke(analyticsEvent, cartContext, component, jsonContent, actionCallback)
            8 -> builder.analyticsEventListener?.invoke(analyticsEvent, cartContext, component, jsonContent, actionCallback)
            9 -> builder.analyticsEventListener?.invoke(analyticsEvent, cartContext, component, jsonContent, actionCallback)
            10 -> builder.analyticsEventListener?.invoke(analyticsEvent, cartContext, component, jsonContent, actionCallback)
            11 -> builder.analyticsEventListener?.invoke(analyticsEvent, cartContext, component, jsonContent, actionCallback)
            12 -> builder.analyticsEventListener?.invoke(analyticsEvent, cartContext, component, jsonContent, actionCallback)
            else -> builder.analyticsEventListener?.invoke(analyticsEvent, cartContext, component, jsonContent, actionCallback)
        }
    }
}
