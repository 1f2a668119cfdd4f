/*
 * Bundles many small, unrelated actions into one no-argument function object. The integer kind,
 * fixed at construction, picks the branch, and receiver and argument supply that branch's inputs.
 * Branches regroup product lists for feed data managers, attach story item views to a layout,
 * build configured text views, texture views and ad layout builders with a player, and derive
 * group icon sizes, pin visibility and title gravity from style state and config. The object holds
 * no mutable state, so every call recomputes from the captured objects. Callers must pair each
 * kind with the receiver and argument types its branch casts to.
 */
package app.dispatch2

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.DaldeLiaCustomIconType
import com.fentavio.peltedor.DaldeLiaListOrientation
import com.fentavio.peltedor.config.PeltedorConfig
import com.fentavio.peltedor.data.managers.product.STRProductItem
import com.fentavio.peltedor.zentabex.core.STRZentaBexView
import android.view.ViewGroup as FeedGroupTitleHolder
import app.reels.ReelsView as FeedGroupView
import app.daldelia.GroupSize
import app.daldelia.GroupStyleState
import app.daldelia.GroupVideoPlayerView
import app.daldelia.GroupVideoTextureView
import app.daldelia.VideoSizeListener as PlayerStateListener
import T5.m
import app.daldelia.StoryDisplayMode
import app.daldelia.DaldeLiaBase
import app.daldelia.GroupPlaybackController as StorylyAdLayoutBuilder
import app.daldelia.PeltedorGroupListView
import app.daldelia.StoryTextHolder
import app.animation.CommentLayerView as ActionHandler
import app.animation.ImageLayerView as ActionItem
import app.animation.ProductCatalogLayerView as BadgeItem
import app.animation.ButtonHolder
import app.animation.ImageQuizLayerView as CommentInputPanel
import app.animation.QuizLayerView as DescriptionItem
import app.animation.ImageItem
import app.animation.RatingLayerView as RatingItem
import app.animation.ButtonLayerView as SpacingItem
import app.animation.SwipeActionLayerView as StoryOpenEvent
import app.animation.LinkLayerView as PeltedorAdLayout
import app.animation.EmojiLayerView as TextLayerView
import app.zentabex.CallbackInvoker
import app.zentabex.ClickHandler
import app.dorralix.GroupStyle
import app.dorralix.PeltedorData
import app.dorralix.TextAlignment
import productfeed.ProductFeedView
import app.story.view.StoryItemViewHolder
import app.story.view.StoryLayout
import app.dispatch.DeferredTask
import app.animation.ComponentItem as ZentaBexView
import java.util.ArrayList
import java.util.LinkedHashMap

/**
 * Callback that runs one of several actions, chosen by [kind], on the captured [receiver] and [argument].
 */
class StoryLambda(
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?
) : () -> Any? {

    /**
     * Each branch casts receiver and argument with as, so a mismatched pairing throws
     * ClassCastException at call time rather than at construction. Side-effect branches return
     * Unit; builder branches return the object they built.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val handler = receiver as StoryComponentHandler
            val observer = handler.eventObserver()
            // A null data holder value gives an empty story list, so the observer is still
            // notified with the component id.
            val stories = (handler.peltedorDataHolder.value as PeltedorData?)?.stories ?: emptyList()
            observer.onStoryItems((argument as StoryComponent).id, stories)
            Unit
        }
        1 -> {
            // LinkedHashMap keeps groups in order of first appearance: ids [a, b, a] give {a: [p1,
            // p3], b: [p2]}. Products with a null group id share one null-keyed bucket, and an
            // empty list passes an empty map.
            val grouped = LinkedHashMap<String?, ArrayList<STRProductItem>>()
            for (product in receiver as List<STRProductItem>) {
                grouped.getOrPut(product.productGroupId) { ArrayList() }.add(product)
            }
            (argument as ProductFeedView).dataManager().updateProductGroups(grouped)
            Unit
        }
        2 -> {
            val host = receiver as STRZentaBexView
            // The task is only queued on the view's message loop, so the argument callback below
            // runs before it. A null argument skips the callback.
            host.post(DeferredTask(host, 6))
            (argument as (() -> Any?)?)?.invoke()
            Unit
        }
        3 -> {
            // Same first-appearance grouping as kind 1, but the result goes to the vertical feed's
            // reels data manager.
            val grouped = LinkedHashMap<String?, ArrayList<STRProductItem>>()
            for (product in receiver as List<STRProductItem>) {
                grouped.getOrPut(product.productGroupId) { ArrayList() }.add(product)
            }
            (argument as STRZentaBexView).reelsDataManager.updateProductGroups(grouped)
            Unit
        }
        // Returns the call's result directly instead of Unit.
        4 -> S9.l5_2.a(receiver as Context, (argument as H1.b_2).a)
        5 -> {
            val set = receiver as K0.c
            val values = set.b
            // Visits indexes below set.a only; when set.a is zero, nothing is passed to the
            // argument.
            for (index in 0 until set.a) {
                (argument as I0.q_2).v(values[index] as Any)
            }
            Unit
        }
        // Capitals are turned off, the text is kept to one line, and alignment follows gravity.
        // Clicks are routed to a ClickHandler built from the holder with code 3.
        6 -> K.o_2(receiver as Context, null).apply {
            setAllCaps(false)
            setSingleLine(true)
            setTextAlignment(View.TEXT_ALIGNMENT_GRAVITY)
            setOnClickListener(ClickHandler(argument as StoryItemViewHolder, 3))
        }
        // Kinds 7 to 20 each hand one item type to the layout. Kinds 11 and 14 pass false with 2,
        // while the rest pass null with 6.
        7 -> { (receiver as StoryLayout).attachItemView(argument as StoryOpenEvent, null, 6); Unit }
        8 -> { (receiver as StoryLayout).attachItemView(argument as DescriptionItem, null, 6); Unit }
        9 -> { (receiver as StoryLayout).attachItemView(argument as RatingItem, null, 6); Unit }
        10 -> { (receiver as StoryLayout).attachItemView(argument as ButtonHolder, null, 6); Unit }
        11 -> { (receiver as StoryLayout).attachItemView(argument as PeltedorAdLayout, false, 2); Unit }
        12 -> { (receiver as StoryLayout).attachItemView(argument as ActionItem, null, 6); Unit }
        13 -> { (receiver as StoryLayout).attachItemView(argument as TextLayerView, null, 6); Unit }
        14 -> { (receiver as StoryLayout).attachItemView(argument as ActionHandler, false, 2); Unit }
        15 -> { (receiver as StoryLayout).attachItemView(argument as StoryItemViewHolder, null, 6); Unit }
        16 -> { (receiver as StoryLayout).attachItemView(argument as ZentaBexView, null, 6); Unit }
        17 -> { (receiver as StoryLayout).attachItemView(argument as CommentInputPanel, null, 6); Unit }
        18 -> { (receiver as StoryLayout).attachItemView(argument as BadgeItem, null, 6); Unit }
        19 -> { (receiver as StoryLayout).attachItemView(argument as ImageItem, null, 6); Unit }
        20 -> { (receiver as StoryLayout).attachItemView(argument as SpacingItem, null, 6); Unit }
        21 -> {
            val context = receiver as Context
            val builder = StorylyAdLayoutBuilder(context).apply {
                // The builder's r flag is read, negated for R5.b_2.g, and only then set to true,
                // so the check sees the state from before this call.
                val playerBuilder = T5.j_2(context)
                R5.b_2.g(!playerBuilder.r)
                playerBuilder.r = true
                val exoPlayer = T5.y_2(playerBuilder)
                player = exoPlayer
                // The listener wraps this ad layout builder, so player state changes reach it. The
                // selection policy is cleared here, unlike kind 24, which copies it.
                exoPlayer.m.a(PlayerStateListener(this))
                selectionPolicy = null
            }
            // Here the player exists before playable preference and callbacks are set, whereas
            // kind 24 sets those first and attaches the player afterwards.
            builder.preferPlayable = true
            val feedGroup = argument as FeedGroupView
            builder.dispatchCallback = DispatchLambda(11, feedGroup, builder)
            builder.invokeCallback = CallbackInvoker(feedGroup, 4)
            builder.dismissCallback = DismissCallback(feedGroup, 11)
            builder
        }
        // The one-line limits plus END ellipsizing cut long titles with a trailing ellipsis.
        // Clipping is disabled on the title holder passed as argument, not on the new TextView.
        22 -> TextView(receiver as Context).apply {
            gravity = Gravity.CENTER
            setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
            minLines = 1
            maxLines = 1
            setSingleLine(true)
            (argument as FeedGroupTitleHolder).clipToPadding = false
            ellipsize = TextUtils.TruncateAt.END
        }
        23 -> { ((receiver as Q3.b_2).c as R3.a_2).b((argument as s1.a_2) as Q3.i_2); Unit }
        24 -> {
            val context = receiver as Context
            val builder = StorylyAdLayoutBuilder(context).apply {
                val groupListView = argument as PeltedorGroupListView
                // Both values come straight from the list view's current state and may be null.
                preferPlayable = groupListView.preferPlayable.value as Boolean?
                selectionPolicy = groupListView.selectionPolicy.value as Long?
                dispatchCallback = DispatchLambda(16, groupListView, this)
                invokeCallback = CallbackInvoker(groupListView, 5)
                dismissCallback = DismissCallback(groupListView, 16)
            }
            val playerBuilder = T5.j_2(context)
            // Same flag order as kind 21: r is negated for the check before it is set to true.
            R5.b_2.g(!playerBuilder.r)
            playerBuilder.r = true
            val exoPlayer = T5.y_2(playerBuilder)
            builder.player = exoPlayer
            exoPlayer.m.a(PlayerStateListener(builder))
            builder
        }
        25 -> {
            val groupStyleState = receiver as GroupStyleState
            val displayMode = groupStyleState.displayMode()
            var result: Map<DaldeLiaCustomIconType, GroupSize> = emptyMap()
            // Only the None display mode builds sizes. Any other mode, or a null size list, yields
            // an empty map.
            if (displayMode == StoryDisplayMode.None) {
                val config = argument as PeltedorConfig
                val iconSizes = config.group.customIconSizeList
                if (iconSizes != null) {
                    val map = LinkedHashMap<DaldeLiaCustomIconType, GroupSize>()
                    for (iconSize in iconSizes) {
                        // Orientation is re-read for each entry. Orientations other than
                        // Horizontal or Vertical skip the entry.
                        val listOrientation = groupStyleState.orientation()
                        if (listOrientation != DaldeLiaListOrientation.Horizontal) {
                            if (listOrientation != DaldeLiaListOrientation.Vertical) continue
                            val type = iconSize.type
                            // Vertical lists fix the width from the icon dimensions, truncated to
                            // a whole number (72.6 becomes 72f), and take the height from the
                            // entry. Horizontal lists do the reverse.
                            val width = (groupStyleState.iconDimensions().first as Number).toInt().toFloat()
                            val height = iconSize.size
                            // A repeated icon type overwrites the earlier size but keeps its first
                            // insertion position.
                            map[type] = GroupSize(width, height)
                        } else {
                            val type = iconSize.type
                            val width = iconSize.size
                            val height = (groupStyleState.iconDimensions().second as Number).toInt().toFloat()
                            map[type] = GroupSize(width, height)
                        }
                    }
                    result = map
                }
            }
            result
        }
        26 -> {
            // The per-group setting wins, then the config setting, then true. A group value of
            // false therefore hides the pin even when the config says true.
            val visible = (receiver as GroupStyle?)?.pinIconVisible
            if (visible != null) visible else {
                val config = argument as PeltedorConfig
                val pinVisible = config.group.pinIconVisible
                if (pinVisible != null) pinVisible else true
            }
        }
        27 -> {
            val displayMode = (receiver as DaldeLiaBase).displayMode()
            var gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
            // In None mode the centred default is kept whatever the alignment.
            if (displayMode != StoryDisplayMode.None) {
                // The alignment picks a top-aligned gravity; no alignment keeps the centered default.
                val alignment = (argument as GroupStyle?)?.alignment
                gravity = when (alignment) {
                    null -> gravity
                    TextAlignment.Start -> Gravity.TOP or Gravity.START
                    TextAlignment.Center -> gravity
                    TextAlignment.End -> Gravity.TOP or Gravity.END
                }
            }
            gravity
        }
        28 -> GroupVideoTextureView(receiver as GroupVideoPlayerView, argument as Context).apply {
            // The texture view is created disabled.
            setEnabled(false)
        }
        else -> {
            // Same single-line, centred, ellipsized setup as kind 22, with the holder's title
            // typeface and size added.
            val textView = TextView(receiver as Context).apply {
                gravity = Gravity.CENTER
                setTextAlignment(View.TEXT_ALIGNMENT_CENTER)
                minLines = 1
                maxLines = 1
                setSingleLine(true)
                (argument as StoryTextHolder).clipToPadding = false
                ellipsize = TextUtils.TruncateAt.END
            }
            val styleSet = (argument as StoryTextHolder).settings
            textView.setTypeface(styleSet.titleStyle.typeface)
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the title size is applied as raw pixels
            // with no scaling.
            textView.setTextSize(0, styleSet.titleStyle.textSize)
            textView
        }
    }
}
