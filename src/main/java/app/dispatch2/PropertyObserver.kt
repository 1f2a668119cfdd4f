/*
 * Reacts to each change of an observed value by running one of many view or state updates, chosen
 * by an integer kind fixed at construction. Every instance pairs that kind with a target object.
 * afterChange receives the old and new values and casts the target and the values to the types
 * that kind expects, so a kind paired with the wrong target or value type fails with a
 * ClassCastException. The typed secondary constructors fix both the kind and the starting value
 * for their target. List kinds diff the old list against the new one with DiffUtil and dispatch
 * the result to an adapter, while Boolean kinds act only when the flag actually flips.
 */
package app.dispatch2

import app.tracking.ActionHolder
import app.binding.ViewBinding
import app.cart.view.CartView
import app.common.ANRMonitor
import app.common.AnrCheckTask
import app.amani.helpers.DebugLog
import app.amani.helpers.ViewFinder
import app.binder.ViewHolderBinder
import app.memory.LowMemoryMonitor
import app.capture2.DismissCallback
import app.cart.ui.ButtonPresenter
import app.cart.ui.ButtonState
import app.feed.FeedEventForwarder
import app.feed.StoryActionAdapter
import app.observable.ObservableBase
import app.dorralix.Story2
import app.dorralix.DaldeLia2
import app.reels.ReelsGroupView
import app.state.GroupDelegate
import app.state.ReelsCounter
import app.daldelia.GroupSize
import app.daldelia.DaldeLiaItemView2
import app.daldelia.PeltedorGroupListView
import app.daldelia.getPlaybackController
import app.daldelia.PeltedorViewSizeHolder
import app.peltedor.gesture.SwipeLayoutBinding
import app.peltedor.view.StoryOwnerRefs
import app.peltedor.view.PeltedorController
import app.peltedor.ui2.PlayerPresenter
import app.story.ui.NavigationTapHandler
import app.story.ui.SeekTapHandler
import app.story.view.FeedAdapter as StoryAdapter
import app.story.ui.StoryControls
import app.story.view.ZentaBexView as StoryLayout
import app.story.ui.TapHandler
import app.core.CountFormatter
import app.ui.overlay.OverlayController
import app.zentabex.ClickHandler
import app.zentabex.DispatchingClickListener
import app.zentabex.FeedAdapter
import app.zentabex.ItemDiffCallback
import app.zentabex.StoryProgressController
import app.zentabex.ZentaBexGroupView
import app.zentabex.ZentaBexItemView
import app.product.ListPresenter
import app.animation.ComponentItem
import app.animation.SafeFrame
import app.animation.StoryRecyclerView
import app.animation.StoryAdapter as AnimationStoryAdapter
import app.story.view.FeedAdapter as StoryViewFeedAdapter
import app.story.view.ZentaBexView as StoryViewZentaBexView
import peltedor.ui.factory.GroupListPresenter
import app.sharing.ShareType
import com.fentavio.peltedor.DaldeLiaType
import com.fentavio.peltedor.StoryType
import com.fentavio.peltedor.zentabex.core.STRZentaBexView
import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import java.util.concurrent.ExecutorService
import kotlin.reflect.KProperty

/**
 * Typing the value as Any? lets one class serve every kind, so the casts inside afterChange are
 * the only type checks.
 */
internal class PropertyObserver : ObservableBase<Any?> {
    /**
     * Selects the branch of afterChange; any value not listed there, such as 24, falls to the
     * final ActionHolder branch.
     */
    @JvmField
    val kind2: Int
    /**
     * The object the selected branch works on. It is cast to a kind-specific type on every change
     * and is never checked beforehand.
     */
    @JvmField
    val target: Any?

    constructor(kind: Int, initial: Any?, target: Any?) : super(initial, 2) {
        this.kind2 = kind
        this.target = target
    }

    /**
     * Takes the target first and the kind second, and starts from a null value. Kinds 3, 4, 7 and
     * 12 return early on a null new value, but the list and Boolean kinds need non-null values on
     * both sides.
     */
    constructor(owner: Any?, kind: Int) : this(kind, null, owner)

    /**
     * Kind 11 starts at GroupSize.DEFAULT. Its branch reads the size back from the holder instead
     * of using the new value.
     */
    constructor(holder: PeltedorViewSizeHolder) : this(11, GroupSize.DEFAULT, holder)

    /**
     * Starting from an empty list means the first assignment dispatches every group as an
     * insertion, because DiffUtil compares an empty old list against the new items.
     */
    constructor(delegate: GroupDelegate) : this(15, emptyList<Any?>(), delegate)

    /**
     * The counter starts at 1, so the button counts as enabled before the first change.
     */
    constructor(counter: ReelsCounter) : this(16, 1, counter)

    constructor(presenter: GroupListPresenter) : this(18, emptyList<Any?>(), presenter)

    constructor(presenter: ListPresenter) : this(22, emptyList<Any?>(), presenter)

    /**
     * Kind 24 has no branch of its own and is handled by the final else branch. Starting at false
     * means the first assignment of true runs the callback.
     */
    constructor(holder: ActionHolder) : this(24, false, holder)

    /**
     * Starting at false means the first assignment of true starts the watchdog, and assigning
     * false first does nothing but log.
     */
    constructor(monitor: ANRMonitor) : this(8, false, monitor)

    /**
     * Starting at false means the first assignment of true registers the callbacks, while
     * assigning false first only logs.
     */
    constructor(monitor: LowMemoryMonitor) : this(9, false, monitor)

    /**
     * Both values must be non-null Booleans, and nothing happens unless they differ. Enabling
     * locks the watchdog, then its task, and reads the task's running flag. If the flag is set,
     * the task is submitted to the watchdog's executor; if not, the task's active flag is cleared.
     * Disabling calls watchdog.stop().
     */
    private fun toggleAnrMonitor(old: Any?, new: Any?) {
        val newEnabled = new as Boolean
        val oldEnabled = old as Boolean
        if (oldEnabled != newEnabled) {
            if (newEnabled) {
                val worker = (target as ANRMonitor).watchdog
                // Holding both monitors makes the running check and the submit or reset one step
                // for other code that synchronizes on the same objects.
                synchronized(worker) {
                    synchronized(worker.worker as AnrCheckTask) {
                        val task = worker.worker as AnrCheckTask
                        // This locks the task again while already holding its monitor, which the
                        // JVM allows because monitors are reentrant.
                        val isRunning = synchronized(task) { task.running }
                        if (isRunning) {
                            (worker.executor as ExecutorService).execute(worker.worker as AnrCheckTask)
                        } else {
                            synchronized(task) { task.active = false }
                        }
                    }
                }
            } else if (!newEnabled) {
                (target as ANRMonitor).watchdog.stop()
            }
        }
        // Logs on every call, including when the flag did not change.
        DebugLog.debug("ANRMonitor enabled: $new")
    }

    /**
     * Dispatches on kind2. oldValue and newValue are the value before and after the change.
     */
    override fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
        val oldVal = oldValue
        val newVal = newValue
        when (this.kind2) {
            0 -> {  // reset the stored map and sets, then clear pending work
                // The branch ignores both values, so any change at all resets the store.
                val store = (target as ActivityResultRegistry).store()
                val entryMap = store.entryMap
                // Each collection is replaced with a new empty instance under its own lock rather
                // than cleared in place, so code still holding the old instance keeps its
                // contents.
                synchronized(entryMap) { entryMap.value = LinkedHashMap() }
                val idSet = store.idSet
                synchronized(idSet) { idSet.value = LinkedHashSet() }
                val extraIdSet = store.extraIdSet
                synchronized(extraIdSet) { extraIdSet.value = LinkedHashSet() }
                (target as ActivityResultRegistry).launcher.update(null)
                (target as ActivityResultRegistry).clearPending()
            }
            1 -> {  // point the visibility checker at the reels list
                // The values are ignored, and the checker is pointed at the reels recycler again
                // on every change.
                val holder = target as STRZentaBexView
                holder.visibilityChecker.recyclerView = holder._reelsListRecyclerView
            }
            2 -> {  // shift the current index for inserted groups, then dispatch the diff
                @Suppress("UNCHECKED_CAST") val newGroups = newVal as List<DaldeLia2>
                @Suppress("UNCHECKED_CAST") val oldGroups = oldVal as List<DaldeLia2>
                val groupView = target as ZentaBexGroupView
                // anzahlP counts the Ad groups in the old list that sit before currentIndex. For
                // an old list [A, Ad, B, C] with currentIndex 3, it comes to 1.
                var anzahlP = 0
                run {
                    var idx = 0
                    for (group in oldGroups) {
                        if (idx < groupView.currentIndex && group.type == DaldeLiaType.Ad) anzahlP++
                        idx++
                    }
                }
                // A group counts as inserted only if its id is absent from the old list. Removed
                // or moved groups never shift the index.
                val keptIds = oldGroups.map { it.id }.toSet()
                val toAdd = newGroups.filter { it.id !in keptIds }
                for (group in toAdd) {
                    val newIndex = newGroups.indexOfFirst { it.id == group.id }
                    // An insertion at or before currentIndex minus anzahlP raises the index by
                    // one. With currentIndex 3 and anzahlP 1, a new group at position 2 makes it
                    // 4, and the threshold then rises because currentIndex grew inside the loop.
                    if (newIndex <= groupView.currentIndex - anzahlP) {
                        groupView.currentIndex += 1
                    }
                }
                // The view must already have an adapter; without one, the change throws instead of
                // diffing.
                val rec = groupView.adapter ?: throw NullPointerException("null cannot be cast to non-null type com.fentavio.peltedor.zentabex.group.ReelsGroupRecyclerView.PeltedorGroupAdapter")
                val groupAdapter = rec as FeedAdapter
                // The index is adjusted before the updates are dispatched, so any adapter callback
                // that reads currentIndex sees the shifted value.
                val diffResult = DiffUtil.calculateDiff(ItemDiffCallback(oldGroups, newGroups, groupAdapter, 0))
                diffResult.dispatchUpdatesTo(groupAdapter)
            }
            3 -> {  // re-add the progress bar when a story is set
                // A change to null leaves the current progress bar in place.
                if (newVal == null) return
                val controller = target as StoryProgressController
                controller.layout.removeAllViews()
                // The layout params are built reflectively with -1 and -2, Android's MATCH_PARENT
                // width and WRAP_CONTENT height.
                controller.layout.addView(controller.getProgressBar(), LinearLayout.LayoutParams::class.java.getConstructor(*(Array(2, { Int::class.javaPrimitiveType!! }))).newInstance(-1, -2))
                // The reset runs after the bar is attached, so it acts on the fresh view.
                controller.reset()
            }
            4 -> {  // bind the like/share controls for the new group
                if (newVal == null) return
                val newItem = newVal as DaldeLia2
                val itemView = target as ZentaBexItemView
                val stg = newItem.story
                // A group without a story returns before any view is touched, so the controls keep
                // their previous binding.
                if (stg == null) return
                val storyId = newItem.id
                val prefs = itemView.lazyPrefs
                // liked has three states: null when the preferences have no entry for the group
                // id, otherwise the stored Boolean. Only true makes the like image opaque.
                val liked = if ((prefs.value as SharedPreferences).contains(storyId)) {
                    (prefs.value as SharedPreferences).getBoolean(storyId, false)
                } else {
                    null
                }
                itemView.visibleState = liked
                val binding = itemView.binding
                (binding.likeImage as ImageView).alpha = if (liked == true) 1.0f else 0.0f
                (binding.likeContainer as LinearLayout).visibility = if (itemView.config.zentaBexStyling.isLikeButtonVisible) 0 else 8
                // The share container needs the styling flag and a share type other than Disabled
                // or null. The root frame is hidden only when both the like and share buttons are
                // turned off in styling, with 8 being View.GONE and 0 View.VISIBLE.
                val shareType = stg.shareType
                (binding.shareContainer as LinearLayout).visibility = if (itemView.config.zentaBexStyling.isShareButtonVisible) (if (shareType == ShareType.Disabled || shareType == null) 8 else 0) else 8
                (binding.rootView as FrameLayout).visibility = if (itemView.config.zentaBexStyling.isLikeButtonVisible || itemView.config.zentaBexStyling.isShareButtonVisible) 0 else 8
                (binding.shareContainer as LinearLayout).setOnClickListener(ClickHandler(itemView, 2))
                (binding.likeContainer as LinearLayout).setOnClickListener(DispatchingClickListener(1, itemView, newItem))
                // Icons are replaced only when styling supplies them; otherwise the current
                // drawable stays.
                itemView.config.zentaBexStyling.shareButtonIcon?.let { (binding.shareIcon as ImageView).setImageDrawable(it) }
                itemView.config.zentaBexStyling.likeButtonIcon?.let { (binding.likeIcon as ImageView).setImageDrawable(it) }
                (binding.likeCount as TextView).visibility = if (newItem.likeCount >= 10L) View.VISIBLE else View.GONE
                (binding.likeCount as TextView).text = CountFormatter.format(newItem.likeCount)
                // Counts below 10 hide their label: a count of 9 is hidden and 10 is shown. Both
                // the like and share labels' texts are set here.
                val shareCount2 = newItem.shareCount
                val shareCountView = binding.shareCount as TextView
                shareCountView.visibility = if (shareCount2 < 10L) View.GONE else View.VISIBLE
                shareCountView.text = CountFormatter.format(shareCount2)
            }
            5 -> {  // dispatch the layer list diff to the adapter
                @Suppress("UNCHECKED_CAST") val newLay = newVal as List<DaldeLia2>
                @Suppress("UNCHECKED_CAST") val oldLay = oldVal as List<DaldeLia2>
                val layerContainer = target as StoryViewZentaBexView
                // Like kind 2, this needs an adapter already set on the view.
                val adapter = layerContainer.adapter ?: throw NullPointerException("null cannot be cast to non-null type com.fentavio.peltedor.zentabex.layer.ReelsLayerContainerRecyclerView.PeltedorGroupAdapter")
                val layerAdapter = adapter as StoryViewFeedAdapter
                // Unlike kinds 2 and 13, no index is adjusted before the diff is dispatched.
                val layDiff = DiffUtil.calculateDiff(ItemDiffCallback(oldLay, newLay, layerAdapter, 1))
                layDiff.dispatchUpdatesTo(layerAdapter)
            }
            6 -> {  // repopulate the group view with the current item
                val reelsView = target as ReelsGroupView
                // Does nothing while groupView is null. The item is read through the delegate, not
                // from newVal.
                reelsView.groupView?.let { gv ->
                    val item = ReelsGroupView::peltedorGroupItem
                    val stgItem = item.get(reelsView) as DaldeLia2?
                    gv.populateView(stgItem?.toDaldeLia())
                }
            }
            7 -> {  // rebuild the action handler and the touch callbacks
                if (newVal == null) return
                val ctrl = target as PeltedorController
                // Every non-null change replaces StoryOwnerRefs, and the five callbacks below are
                // all bound to that new instance.
                ctrl.ownerRefs = StoryOwnerRefs(ctrl)
                val frozenRefs = ctrl.ownerRefs!!
                val gd = SwipeLayoutBinding(1)
                // Each adapter carries the name and JVM signature of the StoryOwnerRefs method it
                // forwards to. The trailing integers differ from one callback to the next.
                gd.rootView = StoryActionAdapter(1, frozenRefs, StoryOwnerRefs::class.java, "onClick", "onClick(Lkotlin/Pair;)V", 0, 7)
                gd.doubleClickListener = StoryActionAdapter(1, frozenRefs, StoryOwnerRefs::class.java, "onDoubleClick", "onDoubleClick(Lkotlin/Pair;)V", 0, 8)
                gd.swipeListener = FeedEventForwarder(4, frozenRefs, StoryOwnerRefs::class.java, "onSwipe", "onSwipe(Lcom/fentavio/peltedor/zentabex/util/ReelsTouchHandler\$Action;Lkotlin/Pair;Lkotlin/Pair;F)V", 0, 2)
                gd.imageView = DismissCallback(0, frozenRefs, StoryOwnerRefs::class.java, "onLongPress", "onLongPress()V", 0, 15)
                gd.longPressAction = DismissCallback(0, frozenRefs, StoryOwnerRefs::class.java, "onTouchUp", "onTouchUp()V", 0, 16)
                // The detector is assigned only after all callbacks are set, so ctrl never holds a
                // partly built one.
                ctrl.gestureDetector = gd
            }
            8 -> {  // start or stop the ANR monitor
                toggleAnrMonitor(oldVal, newVal)
            }
            9 -> {  // register or unregister the low-memory callbacks
                val enabled = newVal as Boolean
                // Registration follows only a real flip, so setting true twice does not register
                // the monitor twice.
                if ((oldVal as Boolean) != enabled) {
                    val monitor = target as LowMemoryMonitor
                    if (enabled) {
                        // The monitor itself is registered as the ComponentCallbacks, so it must
                        // implement that interface or the cast fails.
                        monitor.context.registerComponentCallbacks(monitor as android.content.ComponentCallbacks)
                    } else if (!enabled) {
                        monitor.context.unregisterComponentCallbacks(monitor as android.content.ComponentCallbacks)
                    }
                }
                // Logs on every call, whether or not the flag changed.
                DebugLog.debug("LowMemoryMonitor enabled: $newVal")
            }
            10 -> {  // repopulate the group view with the current item
                val groupItemView = target as DaldeLiaItemView2
                // Skipped while view is null. The item comes from getPeltedorGroupItem2, not from
                // newVal.
                groupItemView.view?.let { sv ->
                    val ba = groupItemView.peltedorGroupItem2
                    sv.populateView(ba?.toDaldeLia())
                }
            }
            11 -> {  // a zero width or height means the size is fitted later
                val holder = target as PeltedorViewSizeHolder
                // The size is read from the holder. This branch only sets the fit flags to true
                // and never clears them.
                if (holder.peltedorViewSize.width == 0.0f) holder.fitWidth = true
                if (holder.peltedorViewSize.height == 0.0f) holder.fitHeight = true
            }
            12 -> {  // pick the tap handler by story type and rebuild the touch callbacks
                if (newVal == null) return
                val newStory = newVal as Story2
                val controls = target as StoryControls
                // Only LongVideo stories get SeekTapHandler; every other type gets
                // NavigationTapHandler.
                controls.tapHandler = when (newStory.type) {
                    StoryType.LongVideo -> SeekTapHandler(controls)
                    else -> NavigationTapHandler(controls)
                }
                val delegated = controls.tapHandler!!
                // As in kind 7, all five callbacks forward to the handler chosen just above, so a
                // change of story type also changes where gestures are routed.
                val gestures = SwipeLayoutBinding(3)
                gestures.rootView = StoryActionAdapter(1, delegated, TapHandler::class.java, "onClick", "onClick(Lkotlin/Pair;)V", 0, 14)
                gestures.doubleClickListener = StoryActionAdapter(1, delegated, TapHandler::class.java, "onDoubleClick", "onDoubleClick(Lkotlin/Pair;)V", 0, 15)
                gestures.swipeListener = FeedEventForwarder(4, delegated, TapHandler::class.java, "onSwipe", "onSwipe(Lcom/fentavio/peltedor/storylypresenter/TouchHandler\$Action;Lkotlin/Pair;Lkotlin/Pair;F)V", 0, 3)
                gestures.imageView = DismissCallback(0, delegated, TapHandler::class.java, "onLongPress", "onLongPress()V", 0, 17)
                gestures.longPressAction = DismissCallback(0, delegated, TapHandler::class.java, "onTouchUp", "onTouchUp()V", 0, 18)
                controls.gestures = gestures
            }
            13 -> {  // shift the current index for inserted groups, then dispatch the diff
                @Suppress("UNCHECKED_CAST") val newIds = newVal as List<DaldeLia2>
                @Suppress("UNCHECKED_CAST") val oldIds = oldVal as List<DaldeLia2>
                val frame = target as StoryLayout
                // cdgCount counts the Ad groups in the old list that sit before currentIndex, the
                // same way as in kind 2.
                val cdgCount = run {
                    var n = 0
                    var pos = 0
                    for (item in oldIds) {
                        if (pos < frame.currentIndex && item.type == DaldeLiaType.Ad) n++
                        pos++
                    }
                    n
                }
                val aliveIds = oldIds.map { it.id }.toSet()
                for (item in newIds.filter { it.id !in aliveIds }) {
                    val pos = newIds.indexOfFirst { it.id == item.id }
                    // With currentIndex 0 and no Ads, a new group at position 0 moves the index to
                    // 1. A second one at position 1 then meets the raised threshold of 1 and moves
                    // it to 2.
                    if (pos <= frame.currentIndex - cdgCount) frame.currentIndex += 1
                }
                // The frame must already have an adapter, or the change throws.
                val recv = frame.adapter ?: throw NullPointerException("null cannot be cast to non-null type com.fentavio.peltedor.storylypresenter.PeltedorGroupRecyclerView.PeltedorGroupAdapter")
                val sga = recv as StoryAdapter
                val indexResult = DiffUtil.calculateDiff(ItemDiffCallback(oldIds, newIds, sga, 4))
                indexResult.dispatchUpdatesTo(sga)
            }
            14 -> {  // show the badge for a positive count and update or animate its text
                val newCount = newVal as? Int
                val oldCount = oldVal as? Int
                val cartView = target as CartView
                // A null or non-positive count hides the container: 0 or -1 hides it, and 1 shows
                // it.
                cartView.container.value.visibility = if ((newCount ?: 0) <= 0) 8 else 0
                if (newCount != oldCount) {
                    // When either side is null, both texts are written directly, so a first value
                    // arriving after null is never animated.
                    if (oldCount == null || newCount == null) {
                        cartView.primaryText().text = "$newCount"
                        cartView.secondaryText().text = "$newCount"
                    } else {
                        // Only a change between two non-null counts animates, for example from 2
                        // to 3.
                        CartView.animateCount(cartView, oldCount, newCount)
                    }
                }
            }
            15 -> {  // dispatch the group list diff
                @Suppress("UNCHECKED_CAST") val newList = newVal as List<DaldeLia2>
                @Suppress("UNCHECKED_CAST") val oldList = oldVal as List<DaldeLia2>
                val dgrp = target as GroupDelegate
                // GroupDelegate is passed straight to dispatchUpdatesTo, so it is itself the
                // receiver of the inserts, removals, moves and changes.
                val diffResult = DiffUtil.calculateDiff(ItemDiffCallback(oldList, newList, dgrp, 5))
                diffResult.dispatchUpdatesTo(dgrp)
            }
            16 -> {  // update the count text and the button state
                // Needs a non-null Int. A count of 0 disables the button at 0.3 alpha, while 1
                // enables it at full opacity.
                val newCount = newVal as Int
                val counter = target as ReelsCounter
                counter.countView.value.text = "$newCount"
                counter.counterButton().isEnabled = newCount > 0
                counter.counterButton().alpha = if (newCount > 0) 1.0f else 0.3f
            }
            17 -> {  // switch the button icon and state
                val newState = newVal as ButtonState
                // Only ButtonState.Default enables the button. Every other state blocks clicks,
                // shows the other icon and starts the animator when one exists.
                val enabled = newState == ButtonState.Default
                val btnDrawable = if (enabled) 2131231135 else 2131231096
                val btnPresenter = target as ButtonPresenter
                btnPresenter.button().isClickable = enabled
                btnPresenter.button().isEnabled = enabled
                btnPresenter.iconView.value.setImageResource(btnDrawable)
                if (!enabled) {
                    btnPresenter.animator?.start()
                } else {
                    // Reached only for Default, which restores the default look instead of
                    // animating.
                    btnPresenter.showDefault()
                }
            }
            18 -> {  // dispatch the group list diff
                @Suppress("UNCHECKED_CAST") val newList = newVal as List<DaldeLia2>
                @Suppress("UNCHECKED_CAST") val oldList = oldVal as List<DaldeLia2>
                val presenter = target as GroupListPresenter
                // The presenter receives the dispatched updates directly, as in kind 15.
                val diffResult = DiffUtil.calculateDiff(ItemDiffCallback(oldList, newList, presenter, 6))
                diffResult.dispatchUpdatesTo(presenter)
            }
            19 -> {  // hide the overlay and inflate the one for the current story type
                val newStory = newVal as Story2?
                val overlay = target as OverlayController
                // The container is hidden first on every change, including a change to null, and
                // this branch never shows it again.
                overlay.container.visibility = View.GONE
                if (newStory == null) return
                overlay.container.removeAllViews()
                // The type is read back through peltedorItemDelegate rather than from newStory, so
                // it reflects whatever that delegate holds at this point.
                val current = overlay.peltedorItem
                val holder: ViewHolderBinder? = when (current?.type) {
                    // Only Image stories get an overlay. Other types leave the container emptied
                    // and hidden.
                    StoryType.Image -> {
                        val ctx = overlay.container.context
                        val inflated = LayoutInflater.from(overlay.container.context).inflate(2131559759, null, false)
                        // If either required text view is missing from the inflated layout, the
                        // branch stops with a NullPointerException naming the missing view's
                        // resource.
                        val titleP = ViewFinder.findView(2131362617, inflated) as TextView?
                            ?: throw NullPointerException("Missing required view with ID: ${inflated.resources.getResourceName(2131362617)}")
                        val bodyP = ViewFinder.findView(2131362620, inflated) as TextView?
                            ?: throw NullPointerException("Missing required view with ID: ${inflated.resources.getResourceName(2131362620)}")
                        ViewHolderBinder(overlay, ctx, ViewBinding(inflated as RelativeLayout, titleP, bodyP, 7))
                    }
                    else -> null
                }
                // The binder is stored as animationState before its root is added to the
                // container.
                holder?.let {
                    overlay.animationState = it
                    overlay.container.addView(it.root as ViewGroup)
                }
            }
            20 -> {  // dispatch the layer list diff to the adapter
                @Suppress("UNCHECKED_CAST") val newLayerContainer = newVal as List<DaldeLia2>
                @Suppress("UNCHECKED_CAST") val oldLayerContainer = oldVal as List<DaldeLia2>
                val layerView = target as StoryRecyclerView
                // The view must already have an adapter, or the change throws.
                val adapter = layerView.adapter ?: throw NullPointerException("null cannot be cast to non-null type com.fentavio.peltedor.storylypresenter.storylylayer.PeltedorLayerContainerRecyclerView.PeltedorLayerContainerAdapter")
                val layerAdapter = adapter as AnimationStoryAdapter
                val diffResult = DiffUtil.calculateDiff(ItemDiffCallback(oldLayerContainer, newLayerContainer, layerAdapter, 8))
                diffResult.dispatchUpdatesTo(layerAdapter)
            }
            21 -> {  // apply the new frame and refresh
                val newCV = newVal as SafeFrame
                val ctItem = target as ComponentItem
                // The frame is applied before refresh, so the refresh works from the new frame.
                ctItem.applyFrame(newCV)
                ctItem.refresh()
            }
            22 -> {  // dispatch the story list diff
                @Suppress("UNCHECKED_CAST") val newStories = newVal as List<DaldeLia2>
                @Suppress("UNCHECKED_CAST") val oldStories = oldVal as List<DaldeLia2>
                val listPresent = target as ListPresenter
                // The presenter receives the dispatched updates directly, as in kinds 15 and 18.
                val diffResult = DiffUtil.calculateDiff(ItemDiffCallback(oldStories, newStories, listPresent, 9))
                diffResult.dispatchUpdatesTo(listPresent)
            }
            23 -> {  // sync the playback index; release the old list's controller when cleared
                val newStg = newVal as PeltedorGroupListView?
                val oldStg = oldVal as PeltedorGroupListView?
                val presenter = target as PlayerPresenter
                // The index is copied from the presenter on every change, whatever the old and new
                // values are.
                presenter.playbackState().currentIndex = presenter.currentIndex()
                // Release happens only on a change from non-null to null. Swapping one list for
                // another does not release the old list's controller.
                if (newStg == null && oldStg != null) {
                    oldStg.getPlaybackController().release()
                }
            }
            else -> {  // run the callback when the flag switches from false to true
                // Both values must be non-null Booleans. Only a change from false to true runs the
                // callback, so true to false does nothing, and a null callback is skipped.
                val action = newVal as Boolean
                val depth = oldVal as Boolean
                if (!depth && action) {
                    val holder = target as ActionHolder
                    val actionFn = holder.onViewVisible
                    actionFn?.invoke()
                }
            }
        }
    }

}
