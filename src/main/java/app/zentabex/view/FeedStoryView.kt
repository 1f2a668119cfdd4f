/*
 * The feed's story view as FeedFactory kind 0 builds it: it holds the page's listeners, and
 * report(name, value) hands what the view saw to the listener of that name.
 */
package app.zentabex.view

import android.content.Context
import android.widget.FrameLayout
import app.locale.LocaleManager
import com.fentavio.peltedor.zentabex.config.PeltedorZentaBexConfig

internal class FeedStoryView(
    context: Context,
    val config: PeltedorZentaBexConfig,
    val localizationManager: LocaleManager
) : FrameLayout(context) {
    var onStoryEvent: ((Any?) -> Unit)? = null
    var onViewAction: ((Any?) -> Unit)? = null
    /**
     * onPauseCallback takes precedence over pauseCallback: report("pause") runs only the first of
     * the two that is set, never both, and does nothing when neither is set; onResumeCallback and
     * resumeCallback work the same way for "resume".
     */
    var onPauseCallback: (() -> Unit)? = null
    var onResumeCallback: (() -> Unit)? = null
    var onStoryAction: ((Any?) -> Unit)? = null
    var onComponentAction: ((Any?) -> Unit)? = null
    var onLayerAction: ((Any?) -> Unit)? = null
    var pauseCallback: (() -> Unit)? = null
    var resumeCallback: (() -> Unit)? = null
    var onLayerLoaded: ((Any?) -> Unit)? = null
    var onCartAction: ((Any?) -> Unit)? = null
    var onProductAction: ((Any?) -> Unit)? = null
    var onProductEvent: ((Any?) -> Unit)? = null
    var onStoryLoaded: ((Any?) -> Unit)? = null
    var onTouchDown: ((Any?) -> Unit)? = null
    var onTouchUp: ((Any?) -> Unit)? = null
    /**
     * report("time") casts its value to Pair before it checks for this listener, so a value that
     * is not a Pair fails even when the listener is unset. The two Long casts run only when the
     * listener is set.
     */
    var onSessionTimeUpdated: ((Long, Long) -> Unit)? = null
    var onCompleted: (() -> Unit)? = null
    var onStoryShown: ((Any?) -> Unit)? = null
    var onGroupAction: ((Any?) -> Unit)? = null
    var onFeedAction: ((Any?) -> Unit)? = null

    /**
     * Names other than pause, resume, completed and time are looked up among the fifteen
     * one-argument listeners in the map. A name with no entry, or whose listener is null, does
     * nothing: report("touchUp", e) calls onTouchUp with e, while report("tap") is dropped without
     * any error.
     */
    fun report(name: String, value: Any? = null) {
        when (name) {
            "pause" -> (onPauseCallback ?: pauseCallback)?.invoke()
            "resume" -> (onResumeCallback ?: resumeCallback)?.invoke()
            "completed" -> onCompleted?.invoke()
            "time" -> (value as Pair<*, *>).let { onSessionTimeUpdated?.invoke(it.first as Long, it.second as Long) }
            else -> mapOf(
                "storyEvent" to onStoryEvent, "viewAction" to onViewAction, "storyAction" to onStoryAction,
                "componentAction" to onComponentAction, "layerAction" to onLayerAction, "layerLoaded" to onLayerLoaded,
                "cartAction" to onCartAction, "productAction" to onProductAction, "productEvent" to onProductEvent,
                "storyLoaded" to onStoryLoaded, "touchDown" to onTouchDown, "touchUp" to onTouchUp,
                "storyShown" to onStoryShown, "groupAction" to onGroupAction, "feedAction" to onFeedAction
            )[name]?.invoke(value)
        }
    }
}
