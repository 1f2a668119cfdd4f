/*
 * The story bar view (the host's PeltedorView): set up with a PeltedorInit, it loads the story data
 * of the init's token through its StoryStore and shows the groups in a PeltedorGroupListView,
 * built and sized from the config whenever the view's size or the data's group style changes. A
 * tapped group, or one asked for by id, opens in the story player (StoryDialog) at its first
 * unseen story; an open asked for before the data is in waits for it. Load results, size
 * changes, the player shown or dismissed, story events and user interactions go to
 * peltedorListener, product and cart events to peltedorProductListener.
 */
package app.peltedor.ui2

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import ads.AdManager
import app.daldelia.GroupSize
import app.daldelia.InstanceSetting
import app.daldelia.PeltedorGroupListView
import app.daldelia.PeltedorViewSizeHolder
import app.dispatch2.PropertyObserver
import app.dispatch2.StoryStore
import app.dispatch2.UpdateReason
import app.dorralix.DaldeLia2
import app.dorralix.PeltedorData
import app.display.ScreenMetrics
import app.locale.LocaleManager
import app.product.ProductStore
import app.tracking.ActionHolder
import app.tracking.AnalyticsTracker
import com.fentavio.peltedor.PeltedorInit
import com.fentavio.peltedor.PeltedorListener
import com.fentavio.peltedor.PeltedorProductListener
import com.fentavio.peltedor.PlayMode
import dialogs.StoryDialog
import feed.ListScreen
import app.feed.PeltedorInitObserver
import java.lang.ref.WeakReference

class PlayerPresenter @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), ListScreen {

    var peltedorListener: PeltedorListener? = null

    var peltedorProductListener: PeltedorProductListener? = null

    // Setting a non-blank token applies it to the tracker and the store and loads the data kept on
    // the device, then the API's (PeltedorInitObserver's last kind).
    var peltedorInit: PeltedorInit by PeltedorInitObserver(PeltedorInit(""), this, context, 5)

    internal val storyStoreLazy = lazy(PeltedorViewFactory(context, this, 0))
    internal val analyticsTrackerLazy = lazy(PeltedorViewFactory(context, this, 1))
    internal val actionHolderLazy = lazy(PeltedorViewFactory(context, this, 2))
    internal val adManagerLazy = lazy { PeltedorComponentFactory(this, 0)() as AdManager }
    internal val viewSizeHolderLazy = lazy { PeltedorComponentFactory(this, 3)() as PeltedorViewSizeHolder }

    val localizationManager = LocaleManager(context)

    // Makes the player dialog (PeltedorComponentFactory kind 4).
    internal val componentFactory = StoryDialog.Factory(this)

    val storyStore: StoryStore
        get() = storyStoreLazy.value as StoryStore

    val analyticsTracker: AnalyticsTracker
        get() = analyticsTrackerLazy.value as AnalyticsTracker

    val tracker: AnalyticsTracker
        get() = analyticsTracker

    val productManager: ProductStore
        get() = storyStore.productManager

    internal var instanceSetting: InstanceSetting? = null

    // The list view shown; replacing it keeps the player's place and releases the old one's preview
    // player (PropertyObserver kind 23).
    private var listView: PeltedorGroupListView? by PropertyObserver(23, null, this)

    /** The list view, built from the instance setting on first read once there is one. */
    internal var daldeLiaListView: PeltedorGroupListView?
        get() {
            val setting = instanceSetting ?: return null
            return listView ?: PeltedorGroupListView(context, peltedorInit.config, setting, analyticsTracker, localizationManager).also {
                it.groupClickListener = PeltedorGroupCallback(this, 0)
                // Once the groups on screen are reported, the first with a video plays its preview.
                it.onLoadCallback = { it.getPrimaryItem()?.let { group -> it.listVideo().startPlayback(group, it.getVisibleItems()) } }
                listView = it
            }
        }
        set(value) {
            listView = value
        }

    /** The list view already built, if any (none is built to report impressions). */
    val activeDaldeLiaListView: PeltedorGroupListView?
        get() = listView

    internal var peltedorDialog: StoryDialog? = null

    /** The player's group pager while the player is made. */
    val storyState
        get() = peltedorDialog?.getStoryLayout()

    val isStoryShown: Boolean
        get() = peltedorDialog?.isShowing == true

    var isDismissed = false

    // Set by the host's pause (the platform view's channel): the player stays paused until play.
    var isPaused = false

    /** The player, once made. */
    val player: StoryDialog?
        get() = peltedorDialog

    fun getOrCreatePlayer(): StoryDialog =
        peltedorDialog ?: (PeltedorComponentFactory(this, 4)() as StoryDialog).also { peltedorDialog = it }

    fun productStore(): StoryStore = storyStore

    internal var pendingOpenRequest: OpenStoryRequest? = null

    // Set by a group tap while the screen is not in portrait: opened once it is.
    var pendingDaldeLiaIndex: Int? = null

    var previousRequestedOrientation: Int? = null

    var activityReference: WeakReference<Activity>? = null

    private val playback = PlaybackState()

    init {
        ScreenMetrics.initialize(context)
        (actionHolderLazy.value as ActionHolder).view = this
    }

    override fun recyclerView(): RecyclerView? = listView

    /** Opens a group, at a story when given; posted to the main thread. */
    @JvmOverloads
    fun open(daldeLiaId: String, storyId: String? = null, play: PlayMode = PlayMode.Default): Boolean {
        Handler(Looper.getMainLooper()).post(StoryOpenRunnable(this, daldeLiaId, storyId, play, 0))
        return true
    }

    /**
     * Opens the group with this id at the story asked for, else at its first unseen story. Without
     * a token or data the request waits for the data (replayed once it loads).
     */
    fun openStory(daldeLiaId: String, storyId: String?, play: PlayMode) {
        val groups = synchronized(storyStore.peltedorData) { storyStore.peltedorData.get()?.stories?.map { it.deepCopy() } }
        if (peltedorInit.peltedorId.isBlank() || groups == null) {
            pendingOpenRequest = OpenStoryRequest(daldeLiaId, storyId, play)
            return
        }
        val index = groups.indexOfFirst { it.id == daldeLiaId }
        val group = groups.getOrNull(index) ?: return onStoryShowFailed("Story group cannot be found: $daldeLiaId")
        val stories = group.stories.filter { it.isActive }
        var storyIndex = stories.indexOfFirst { it.id == storyId }
        if (storyIndex == -1) {
            if (storyId != null) return onStoryShowFailed("Story cannot be found: $storyId")
            storyIndex = stories.indexOfFirst { !it.seen }.coerceAtLeast(0)
        }
        pendingOpenRequest = null
        group.startIndex = storyIndex
        showGroups(groups, play, null, index, false)
    }

    /** Opens the group at this position of the bar. */
    fun openDaldeLia(index: Int) {
        showGroups(listView?.daldeLiaAdapter?.peltedorGroupItems?.filterNotNull(), null, null, index, false)
    }

    /**
     * Shows the groups in the player from index; resume keeps the groups as given (the player's
     * own), else they are flattened to their active stories first.
     */
    fun showGroups(groups: List<DaldeLia2>?, play: PlayMode? = null, duration: Int? = null, index: Int? = null, resume: Boolean = false) {
        val start = index ?: 0
        val items = if (resume) groups.orEmpty() else storyStore.flattenGroups(start, groups.orEmpty())
        if (items.getOrNull(start) == null) return onStoryShowFailed("Story group cannot be shown at $start")
        listView?.listVideo()?.pause()
        isDismissed = false
        val dialog = getOrCreatePlayer()
        duration?.let { dialog.window?.setWindowAnimations(it) }
        dialog.setOnDismissListener { onStoryDismissed() }
        dialog.getStoryLayout().setGroups(items, start)
        dialog.show()
        peltedorListener?.peltedorStoryShown(this)
    }

    /** A group that leads elsewhere: its story's action is told to the listener. */
    fun handleRedirect(group: DaldeLia2) {
        group.story?.let { PeltedorCallbacks(this, 3)(it.toStory(group.startIndex)) }
    }

    fun refresh() = fetchData(UpdateReason.PeltedorData)

    fun updateData(reason: UpdateReason) = fetchData(reason)

    fun fetchData(reason: UpdateReason) = storyStore.requestData(reason)

    /** Loading on shows the placeholder cells, off the groups last loaded. */
    fun setLoading(loading: Boolean) {
        listView?.setStoryGroups(if (loading) List(4) { null } else storyStore.viewData.get()?.stories.orEmpty())
    }

    /** Sizes the bar for the view's size and the data's group style. */
    fun resolveSize() {
        viewSizeHolderLazy.value.update(peltedorInit.config, peltedorInit.config.peltedorStyle, GroupSize(width.toFloat(), height.toFloat()), true)
    }

    /** New groups of a conditional update join the player while it shows, after the others. */
    fun updatePlayerGroups(data: PeltedorData?, reason: UpdateReason) {
        val pager = storyState ?: return
        if (!isStoryShown || reason != UpdateReason.ConditionalDataUpdate) return
        val known = pager.getDaldeLiaItems().map { it.id }
        data?.stories.orEmpty().filter { it.id !in known }.forEach {
            pager.getDaldeLiaItems().add(it)
            pager.adapter?.notifyItemInserted(pager.getDaldeLiaItems().size - 1)
        }
    }

    fun currentIndex(): Int? = storyState?.selectedIndex

    fun playbackState() = playback

    private fun onStoryShowFailed(message: String) {
        peltedorListener?.peltedorStoryShowFailed(this, message)
    }

    private fun onStoryDismissed() {
        isDismissed = true
        storyStore.requestData(UpdateReason.SeenStateUpdate)
        previousRequestedOrientation?.let { activityReference?.get()?.requestedOrientation = it }
        previousRequestedOrientation = null
        listView?.listVideo()?.resume()
        peltedorListener?.peltedorStoryDismissed(this)
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        resolveSize()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val index = pendingDaldeLiaIndex
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && index != null && !isStoryShown) {
            pendingDaldeLiaIndex = null
            openDaldeLia(index)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        (actionHolderLazy.value as ActionHolder).onAttached()
    }

    override fun onDetachedFromWindow() {
        listView?.listVideo()?.release()
        super.onDetachedFromWindow()
        (actionHolderLazy.value as ActionHolder).onDetached()
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        (actionHolderLazy.value as ActionHolder).onWindowFocusChanged(hasWindowFocus)
    }

    // The group the player shows is kept, and opened again when the view is restored.
    override fun onSaveInstanceState(): Parcelable {
        val state = PeltedorSavedState(super.onSaveInstanceState())
        val group = storyState?.getDaldeLiaItems()?.getOrNull(currentIndex() ?: -1)
        state.selectedIndex = playback.currentIndex ?: -1
        state.selectedGroupId = group?.id?.takeIf { isStoryShown }
        state.selectedStoryId = group?.story?.id
        state.selectedTitle = group?.title
        return state
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is PeltedorSavedState) return super.onRestoreInstanceState(state)
        super.onRestoreInstanceState(state.superState)
        state.selectedGroupId?.takeIf { it.isNotEmpty() }?.let { open(it, state.selectedStoryId) }
    }

    /** Where the player is among the groups, kept across list views. */
    class PlaybackState {
        var currentIndex: Int? = null
    }

    companion object {
        /** The form the hubs call showGroups in: mask bits 2 and 4 leave play and duration unset. */
        @JvmStatic
        fun showGroups(presenter: PlayerPresenter, groups: List<DaldeLia2>?, play: PlayMode?, duration: Int?, index: Int?, resume: Boolean, mask: Int) =
            presenter.showGroups(groups, play.takeIf { mask and 2 == 0 }, duration.takeIf { mask and 4 == 0 }, index, resume)

        /** The store's requestData in the hubs' form: mask bits 2 and 4 leave the two steps unset. */
        @JvmStatic
        fun requestUpdate(view: PlayerPresenter, reason: UpdateReason, preRequest: (() -> Unit)?, onComplete: (() -> Unit)?, mask: Int) =
            view.storyStore.requestData(reason, preRequest.takeIf { mask and 2 == 0 }, onComplete.takeIf { mask and 4 == 0 })
    }
}
