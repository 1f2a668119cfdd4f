/*
 * Android view that hosts the vertical feed. It owns lazily built collaborators and a
 * ZentaBexGroupView controller, and the controller receives the cart and group list through
 * ZentaBexProperty delegates. Window attach, detach and focus events are forwarded to
 * ActionHolder. On detach, the controller's listener and items are cleared on the main looper and
 * the reels handler is released.
 */
package app.feed

import kotlin.reflect.KProperty
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.tracking.ActionHolder
import app.tracking.AnalyticsTracker as PeltedorTracker
import app.cache.LoadCompletedEventStore
import app.cache.OnScreenEventStore
import app.cache.PreferenceStore
import app.databinding.ViewZentaBexBinding
import app.init.ContextInitializer
import app.reels.ReelsLoadingView
import app.locale.LocaleManager
import app.dorralix.DaldeLia2 as StoryGroup
import app.reels.ReelsGroupHandler
import app.dispatch2.StoryStore as RequestManager
import app.request.RequestPayload
import app.dispatch2.UpdateReason
import app.display.ScreenMetrics
import androidx.emoji2.text.DefaultEmojiCompatConfig
import androidx.emoji2.text.EmojiCompat
import app.zentabex.ZentaBexGroupView
import com.fentavio.peltedor.data.managers.product.STRCart
import com.fentavio.peltedor.zentabex.PeltedorZentaBexInit
import com.fentavio.peltedor.zentabex.listener.PeltedorZentaBexPresenterListener
import com.fentavio.peltedor.zentabex.listener.PeltedorZentaBexPresenterProductListener

@SuppressLint("ViewConstructor")
class ZentaBexView(
    context: Context
) : FrameLayout(context, null, 0) {
    var presenterListener: PeltedorZentaBexPresenterListener? = null
    var productListener: PeltedorZentaBexPresenterProductListener? = null
    /**
     * Stays null until requireController runs or a caller assigns it. The cart delegate skips its
     * update while it is null.
     */
    internal var controller: ZentaBexGroupView? = null
    var attached = true
    var peltedorZentaBexInit: PeltedorZentaBexInit by PeltedorInitObserver(PeltedorZentaBexInit(""), this, context, 0)
    internal val seenStoreLazy = lazy(ContextInitializer(context, 7))
    internal val loadCompletedEventStore by lazy { ContextInitializer(context, 5)() as LoadCompletedEventStore }
    internal val onScreenEventStore by lazy { ContextInitializer(context, 3)() as OnScreenEventStore }
    internal val reelsGroupHandlerLazy = lazy(FeedViewFunction(this, 0))
    internal val requestManagerLazy = lazy(StoryViewFactory(context, this, 0))
    internal val actionHolderLazy = lazy(StoryViewFactory(this, context, 2))
    var cart: STRCart? by ZentaBexProperty(this)
    var peltedorGroupItems: List<StoryGroup> by ZentaBexProperty(ArrayList<StoryGroup>(), this)
    internal val loadingViewLazy = lazy(ContextInitializer(context, 6))
    internal val tutorialEventStore by lazy { ContextInitializer(context, 8)() as PreferenceStore }
    internal val peltedorTrackerLazy = lazy(StoryViewFactory(context, this, 1))
    internal val localizationLazy = lazy(ContextInitializer(context, 4))
    internal val binding: ViewZentaBexBinding

    init {
        ScreenMetrics.initialize(context)
        // Sets up the shared EmojiCompat instance when it is not ready yet
        try {
            EmojiCompat.get().loadState
        } catch (exception: IllegalStateException) {
            // Only IllegalStateException from the lookup leads to building and registering a
            // config; any other exception propagates out of the constructor.
            val config = DefaultEmojiCompatConfig.create(getContext())
            config?.setReplaceAll(true)
            config?.registerInitCallback(EmojiInitCallback(0))
            config?.let { EmojiCompat.init(it) }
        }
        binding = ViewZentaBexBinding.inflate(LayoutInflater.from(context))
        (actionHolderLazy.value as ActionHolder).view = this
    }

    /**
     * payload and callback default to null, so ZentaBexAction can pass only the reason.
     */
    fun sendRequest(requestType: UpdateReason, payload: RequestPayload? = null, callback: FeedViewFunction? = null) {
        getRequestManager().requestData(requestType, payload) { callback?.invoke() }
    }

    fun getRequestManager(): RequestManager = requestManagerLazy.value as RequestManager

    fun getPeltedorTracker(): PeltedorTracker = peltedorTrackerLazy.value as PeltedorTracker

    fun getLoadingView(): ReelsLoadingView = loadingViewLazy.value as ReelsLoadingView

    /**
     * Returns the existing controller, or builds one from the current init config and locale
     * manager and stores it. Later calls reuse that instance, and the config is read only when it
     * is created.
     */
    internal fun requireController(): ZentaBexGroupView {
        var groupView = controller
        if (groupView == null) {
            groupView = ZentaBexGroupView(
                context,
                peltedorZentaBexInit.config,
                localizationLazy.value as LocaleManager
            )
            controller = groupView
        }
        return groupView
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (actionHolderLazy.value as ActionHolder).onAttached()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        (actionHolderLazy.value as ActionHolder).onDetached()
        // If no controller existed yet, one is created here only to be cleared.
        val groupView = requireController()
        // Posting defers the clearing of listener and items until the current main-looper message,
        // including this detach, has finished.
        Handler(Looper.getMainLooper()).post(ControllerRunnable(groupView, 1))
        (reelsGroupHandlerLazy.value as ReelsGroupHandler).release()
    }

    override fun onWindowFocusChanged(z: Boolean) {
        super.onWindowFocusChanged(z)
        (actionHolderLazy.value as ActionHolder).onWindowFocusChanged(z)
    }

    companion object {
        /** The delegated properties, in order: the init, the cart and the group items. */
        val properties: Array<KProperty<*>> =
            arrayOf(ZentaBexView::peltedorZentaBexInit, ZentaBexView::cart, ZentaBexView::peltedorGroupItems)
    }
}
