/*
 * Reacts to a change of an observed value by running one of six setup or refresh routines, chosen
 * by viewId, against the untyped owner and context it was built with. Ids 0 and 1 and the fallback
 * start a feed or view once its init holds a non-blank id: they apply the init to the tracker and
 * data store, set the language, and request local data before remote data. Ids 2 and 3 diff an old
 * and a new story group list into a recycler adapter, and id 4 refreshes a story header's title
 * and accessibility text. The owner and context are cast to the types each id expects, so a
 * mismatched pairing throws ClassCastException.
 */
package app.feed

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import app.dispatch2.StoryCallbacks
import app.dispatch2.UpdateReason
import app.feedview.DataUpdateCallback
import app.log.PeltedorLogger
import kotlin.properties.ObservableProperty
import app.locale.LocaleManager
import app.product.DefaultPriceFormatter
import app.reels.PeltedorGroupAdapter as FeedAdapter
import app.reels.ZentaBexView as FeedRecyclerView
import app.daldelia.DaldeLiaAdapter
import app.daldelia.PeltedorGroupListView as DaldeLiaRecyclerView
import app.storyheader.StoryHeaderLayout
import app.storyheader.StoryHeaderView
import app.storyheader.container
import app.storyheader.currentDaldeLia
import app.storyheader.currentIndex
import app.storyheader.currentStory
import app.storyheader.localizationManager
import app.storyheader.title
import app.dorralix.DaldeLia2
import app.storyview.PeltedorDataUpdateCallback
import app.storyview.PeltedorViewManager
import app.util.AccessibilityUtils
import app.zentabex.ItemDiffCallback as DaldeLiaDiffCallback
import com.fentavio.peltedor.DaldeLiaListOrientation
import com.fentavio.peltedor.zentabex.PeltedorZentaBexView
import com.fentavio.peltedor.zentabex.core.STRZentaBexView
import kotlin.reflect.KProperty

@Suppress("UNCHECKED_CAST")
public final class PeltedorInitObserver<T>(
    initialValue: T,
    private val owner: Any?,
    private val context: Any?,
    private val viewId: Int
) : ObservableProperty<T>(initialValue) {

    /**
     * Builds the story bar observer with an empty list as the initial value, so the first change
     * has an old list to diff against, and selects branch 3.
     */
    internal constructor(adapter: DaldeLiaAdapter, recycler: DaldeLiaRecyclerView) :
        this(emptyList<DaldeLia2>() as T, adapter, recycler, 3)

    /**
     * Builds the header observer with a null initial value and branch 4, which ignores the old and
     * new values and reads the current story from the header view.
     */
    constructor(headerView: StoryHeaderView, headerLayout: StoryHeaderLayout) :
        this(null as T, headerView, headerLayout, 4)

    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T): Unit {
        when(viewId) {
            0 -> {
                val view = owner as ZentaBexView
                // A blank id skips all setup, so nothing is attached or fetched until a non-blank
                // id arrives.
                if (!view.peltedorZentaBexInit.peltedorId.isBlank()) {
                    // A null parent means the feed view was never attached; this block runs once,
                    // and later changes only reapply the settings after it.
                    if (view.requireController().parent == null) {
                        val binding = view.binding
                        view.addView(binding.root as FrameLayout)
                        (binding.feedContainer as FrameLayout).addView(view.requireController(), -1, -1)
                        view.requireController().onPeltedorGroupShown = StoryCallbacks.onDaldeLiaShow
                        view.requireController().onPeltedorGroupHidden = StoryCallbacks.onDaldeLiaHide
                        view.requireController().feedListener = view.getRequestManager()::updateStoryProducts
                        view.requireController().onStoryChange = FeedLoadCallback(view, 1)
                        view.requireController().onStoryComplete = FeedProductForwarder(view, 4)
                        view.requireController().onSwipeNext = FeedProductForwarder(view, 5)
                        view.requireController().onSwipePrevious = FeedProductForwarder(view, 6)
                        view.requireController().peltedorTracker = view.getPeltedorTracker()
                        view.requireController().onStoryLoad = FeedViewCallback(view, 0)
                        view.requireController().stateListener = view.getRequestManager()::updateStoryCondition
                        view.requireController().onGroupScrolled = FeedLifecycleAction(view, 3)
                        // Only on the first run: remember it and show the overlay
                        val seen = view.tutorialEventStore.getRaw("seen") as? Boolean
                        // A missing flag counts as not seen; the flag is written before the loader
                        // is shown, so the overlay appears only while the stored flag is absent or
                        // false.
                        if (seen == null || !seen) {
                            view.tutorialEventStore.put(true, "seen")
                            // Creates ViewGroup.LayoutParams(-1, -1) through its two-int
                            // constructor by reflection.
                            val params = ViewGroup.LayoutParams::class.java
                                .getConstructor(Int::class.java, Int::class.java)
                                .newInstance(-1, -1)
                            (binding.root as FrameLayout).addView(view.getLoadingView(), params)
                            view.getLoadingView().startAnimations()
                        }
                        // Copies the current cart from the product store and registers a forwarder
                        // so later cart updates reach the view.
                        view.cart = view.getRequestManager().cart
                        view.getRequestManager().onCartUpdated =
                            ZentaBexAction(view, 3)
                    }
                    // Runs on every non-blank init, not only on the first attach, so the
                    // formatter, tracker, language and update callback follow the newest init.
                    view.peltedorZentaBexInit.config.product.priceFormatter =
                        DefaultPriceFormatter(context as Context)
                    val tracker = view.getPeltedorTracker()
                    tracker.peltedorInit = view.peltedorZentaBexInit
                    view.getRequestManager().applyInit(view.peltedorZentaBexInit)
                    (view.localizationLazy.value as LocaleManager).setLanguage(view.peltedorZentaBexInit.config.language)
                    view.peltedorZentaBexInit.config.onDataUpdate = FeedDataCallback(view, 1)
                    view.sendRequest(UpdateReason.PeltedorLocalData)
                    view.sendRequest(UpdateReason.PeltedorData)
                }
            }
            1 -> {
                val view = owner as STRZentaBexView
                // Only the PeltedorZentaBexView subtype is forced to vertical orientation, and
                // this is set before setupView runs.
                if (view is PeltedorZentaBexView) {
                    view.peltedorZentaBexInit.config.orientation = DaldeLiaListOrientation.Vertical
                }
                // setupView runs even for a blank id; only the data work below depends on the id.
                view.setupView()
                if (!view.peltedorZentaBexInit.peltedorId.isBlank()) {
                    view.peltedorZentaBexInit.config.product.priceFormatter =
                        DefaultPriceFormatter(context as Context)
                    val tracker = view.reelsTracker
                    tracker.peltedorInit = view.peltedorZentaBexInit
                    view.reelsDataManager.applyInit(view.peltedorZentaBexInit)
                    view.localizationManager.setLanguage(view.peltedorZentaBexInit.config.language)
                    view.peltedorZentaBexInit.config.onDataUpdate = DataUpdateCallback(view, 0)
                    view.fetchData(UpdateReason.PeltedorLocalData)
                    view.fetchData(UpdateReason.PeltedorData)
                    // resolveSize runs last, after both fetches have been requested.
                    view.resolveSize()
                }
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val newList = newValue as List<DaldeLia2>
                @Suppress("UNCHECKED_CAST")
                val oldList = oldValue as List<DaldeLia2>
                val adapter = owner as FeedAdapter
                val recycler = context as FeedRecyclerView
                // Same size and same group at every position means no structural change: the diff
                // is skipped and only groups queued on the recycler are applied. Example: old [A,
                // B] and new [A, B] take this path, while new [A, C] or [A, B, C] fall through to
                // the diff.
                if (oldList.size == newList.size &&
                    oldList.indices.all { adapter.isSameGroup(oldList[it], newList[it]) }
                ) {
                    val pending = recycler.groupItems ?: return
                    // The queue is cleared before applying, so these groups are consumed here at
                    // most once.
                    recycler.groupItems = null
                    recycler.setGroupItems(pending)
                    return
                }
                // Keep the scroll position while the diff is applied
                val state = recycler.layoutManager?.onSaveInstanceState()
                // The diff is computed on the calling thread and its inserts, removes, moves and
                // changes reach the adapter before the saved state is restored.
                DiffUtil.calculateDiff(DaldeLiaDiffCallback(oldList, newList, adapter, 2))
                    .dispatchUpdatesTo(recycler.groupItemsStore)
                recycler.layoutManager?.onRestoreInstanceState(state)
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val newList = newValue as List<DaldeLia2>
                @Suppress("UNCHECKED_CAST")
                val oldList = oldValue as List<DaldeLia2>
                val adapter = owner as DaldeLiaAdapter
                val recycler = context as DaldeLiaRecyclerView
                // Same check as branch 2, using the story bar adapter's isSameGroup and its
                // recycler's queue.
                if (oldList.size == newList.size &&
                    oldList.indices.all { adapter.isSameGroup(oldList[it], newList[it]) }
                ) {
                    val pending = recycler.peltedorGroupItems ?: return
                    recycler.peltedorGroupItems = null
                    recycler.setStoryGroups(pending)
                    return
                }
                // Keep the scroll position while the diff is applied
                val state = recycler.layoutManager?.onSaveInstanceState()
                DiffUtil.calculateDiff(DaldeLiaDiffCallback(oldList, newList, adapter, 3))
                    .dispatchUpdatesTo(recycler.daldeLiaAdapter)
                recycler.layoutManager?.onRestoreInstanceState(state)
            }
            4 -> {
                val view = owner as StoryHeaderView
                (view.binding.title as TextView).text = view.currentStory()?.title
                val headerLayout = context as StoryHeaderLayout
                val localizationManager = headerLayout.localizationManager
                // Position is one-based: current index 2 in a group of 5 stories gives position 3
                // and total 5; either is null when the index or the group is missing, and both go
                // into the formatted string as they are.
                val position = view.currentIndex()?.plus(1)
                val total = headerLayout.currentDaldeLia()?.stories?.size
                val positionText = localizationManager.getString(2131886509, position, total)
                val binding = view.binding
                val container = binding.container as RelativeLayout
                // The description combines the position text with the story title, and
                // AccessibilityUtils.refresh is called on the same container only after it is set.
                container.contentDescription =
                    headerLayout.localizationManager.getString(2131886514, positionText, view.currentStory()?.title)
                AccessibilityUtils.refresh(binding.container as RelativeLayout)
            }
            else -> {
                // Fallback for every other id: the owner must be a PeltedorViewManager.
                val manager = owner as PeltedorViewManager
                // Only the keys of the user data are logged, never their values.
                PeltedorLogger.info(
                    "PeltedorInit: " + manager.peltedorInit.peltedorId + ", labels: " + manager.peltedorInit.config.labels +
                        ", user data: " + manager.peltedorInit.config.userData.keys + ", custom parameter: " +
                        manager.peltedorInit.config.customParameter
                )
                if (!manager.peltedorInit.peltedorId.isBlank()) {
                    manager.peltedorInit.config.product.priceFormatter = DefaultPriceFormatter(context as Context)
                    val tracker = manager.tracker
                    tracker.peltedorInit = manager.peltedorInit
                    manager.storyStore.applyInit(manager.peltedorInit)
                    manager.localizationManager.setLanguage(manager.peltedorInit.config.language)
                    manager.peltedorInit.config.onDataUpdate = PeltedorDataUpdateCallback(manager, 0)
                    manager.fetchData(UpdateReason.PeltedorLocalData)
                    manager.fetchData(UpdateReason.PeltedorData)
                    // Loading is switched off only for a non-blank id; a blank id leaves the
                    // loading state as it was.
                    manager.setLoading(false)
                }
            }
        }
    }
}
