/*
 * Dialog that shows the vertical feed in a ZentaBexGroupView, which LazyInitializer builds on
 * first access. The constructor wires the tracker and all listeners into that controller, and the
 * close and feed-completed callbacks dismiss the dialog. Group items and cart reach the controller
 * through DialogFeedProperty delegates. Hiding, showing and focus changes pause and resume
 * playback. The dismissed flag records a pause so that a later focus regain can resume it.
 */
package app.feed

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import app.story.analytics.AnalyticsEvent
import app.tracking.AnalyticsTracker as PeltedorTracker
import app.cache.PreferenceStore
import app.databinding.ViewZentaBexBinding
import app.dialog.DialogBase
import app.init.ContextInitializer
import app.listeners.FeedEventListener
import app.listeners.StoryActionListener
import app.reels.ReelsLoadingView
import app.locale.LocaleManager
import app.dorralix.DaldeLia2 as StoryGroup
import app.task.PostedTask
import app.zentabex.ZentaBexGroupView
import com.fentavio.peltedor.data.managers.product.STRCart
import com.fentavio.peltedor.zentabex.VFPlayMode
import com.fentavio.peltedor.zentabex.config.PeltedorZentaBexConfig
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

internal class ZentaBexDialog(
    context: Context,
    peltedorTracker: PeltedorTracker,
    config: PeltedorZentaBexConfig,
    localizationManager: LocaleManager,
    actionListener: StoryActionListener,
    secondaryActionListener: StoryActionListener,
    eventListener: StoryEventListener,
    stateListener: StoryStateListener,
    feedListener: ZentaBexListener,
    feedEventListener: FeedEventListener
) : DialogBase(context, 2131951982) {
    var playMode: VFPlayMode? = null
    /**
     * While this is non-null, regaining focus does not resume playback; dismiss removes it from
     * feedContainer.
     */
    var overlay: View? = null
    /**
     * Set by dismiss(true) and by focus loss; onWindowFocusChanged resumes playback and clears it
     * once focus returns with no overlay.
     */
    var dismissed = false
    private val statusBarLazy = lazy(ContextInitializer(context, 9))
    var peltedorGroupItems: List<StoryGroup> by DialogFeedProperty(ArrayList<StoryGroup>(), this)
    var cart: STRCart? by DialogFeedProperty(this)
    private val controllerLazy = lazy(LazyInitializer(context, config, localizationManager, this, 0))
    private val loaderLazy = lazy(ContextInitializer(context, 10))
    val binding: ViewZentaBexBinding

    init {
        val preferenceStore = lazy(ContextInitializer(context, 11))
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = ViewZentaBexBinding.inflate(layoutInflater)
        val root: ViewGroup = binding.root
        setContentView(root)
        // The first getController call builds the controller, so every later call returns this
        // same instance.
        binding.feedContainer.addView(getController(), MATCH_PARENT, MATCH_PARENT)
        getController().apply {
            onClosed = DismissAction(this@ZentaBexDialog, 0)
            onDismissed = DismissAction(this@ZentaBexDialog, 1)
            this.feedListener = feedListener
            this.feedEventListener = feedEventListener
            this.secondaryActionListener = secondaryActionListener
            this.actionListener = actionListener
            this.peltedorTracker = peltedorTracker
            this.eventListener = eventListener
            this.stateListener = stateListener
        }
        // The loading view is shown only until it has been seen once
        val seen = (preferenceStore.value as PreferenceStore).getRaw("seen") as? Boolean
        if (!(seen ?: false)) {
            (preferenceStore.value as PreferenceStore).put(true, "seen")
            val loader = getLoader()
            // The reflective (int, int) constructor yields the same params as
            // ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT).
            val layoutParams = ViewGroup.LayoutParams::class.java
                .getConstructor(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                .newInstance(MATCH_PARENT, MATCH_PARENT)
            // onAttachedToWindow starts the loader only when it has been added here.
            root.addView(loader, layoutParams)
        }
    }

    /**
     * Both the controller and the current holder's content view are paused.
     */
    override fun onHide() {
        getController().pauseCurrentGroup()
        getController().apply {
            daldeLiaView(currentIndex)?.pause()
        }
    }

    override fun onShow() {
        getController().nextStoryOrPause()
        getController().resumeCurrentGroup()
    }

    /**
     * pause true marks the dialog dismissed and pauses playback, but keeps the controller's items
     * and listener. pause false leaves dismissed unchanged and clears the controller on the main
     * looper. A non-null windowAnimations replaces the window animation style before the
     * PostedTask is posted.
     */
    fun dismiss(pause: Boolean, windowAnimations: Int?) {
        if (pause) {
            dismissed = true
            getController().pauseCurrentGroup()
        }
        overlay?.let {
            binding.feedContainer.removeView(it)
            // onShow unlocks paging then resumes the group, so removing an overlay restarts playback
            // even when pause was requested.
            onShow()
            overlay = null
        }
        windowAnimations?.let { window?.setWindowAnimations(it) }
        Handler(Looper.getMainLooper()).post(PostedTask(this, 5))
        if (!pause) {
            val controller = getController()
            Handler(Looper.getMainLooper()).post(ControllerRunnable(controller, 1))
        }
    }

    fun getLoader(): ReelsLoadingView = loaderLazy.value as ReelsLoadingView

    fun getController(): ZentaBexGroupView = controllerLazy.value as ZentaBexGroupView

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (getLoader().parent != null)
            getLoader().startAnimations()
        // On API 28 and later, and only when the lazily read flag is true, the window dims what
        // lies behind it and the status bar turns black.
        if (Build.VERSION.SDK_INT >= 28 && statusBarLazy.value as Boolean) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window?.statusBarColor = Color.BLACK
        }
    }

    override fun onBackPressed() {
        getController().apply {
            // For the current holder, a Dismissed event with back_button_pressed true is tracked
            // and onDismissed runs before super.onBackPressed.
            daldeLiaView(currentIndex)?.let { holder ->
                holder.analytics.track(
                    AnalyticsEvent.Dismissed,
                    holder.peltedorGroupItem,
                    holder.peltedorItem,
                    payload = buildJsonObject { put("back_button_pressed", true) }
                )
                holder.onDismissed()
            }
        }
        super.onBackPressed()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Resuming needs a prior pause marked by dismissed, no overlay and an empty
        // overlayContainer. Losing focus always pauses and sets dismissed.
        if (dismissed && hasFocus && overlay == null && binding.overlayContainer.childCount == 0) {
            getController().resumeCurrentGroup()
            dismissed = false
        } else if (!hasFocus) {
            getController().pauseCurrentGroup()
            dismissed = true
        }
    }
}
