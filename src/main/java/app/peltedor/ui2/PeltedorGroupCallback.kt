/*
 * Two-argument callback whose kind selects a handler on the presenter: opening a clicked story
 * group, slotting an ad group in after its anchor group, rebuilding the story group list view when
 * the view size changes, and turning freshly loaded data into items to show. Kind 1 is the ad
 * manager's callback, kind 2 the view-size holder's listener and kind 3 the story store's load
 * callback, as wired in PeltedorComponentFactory and PeltedorViewFactory. The handlers share the
 * presenter's orientation, pending-index, instance-setting and list view state. Kinds 0 to 2 touch
 * views directly, so Android requires them on the main thread; kind 3 posts its work there itself.
 */
package app.peltedor.ui2

import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout

import java.lang.ref.WeakReference

import com.fentavio.peltedor.R
import com.fentavio.peltedor.DaldeLiaListOrientation

import app.daldelia.InstanceSetting
import app.daldelia.InstanceSettingFactory
import app.daldelia.ViewParams
import app.zentabex.TaskRunnable
import app.dorralix.PeltedorData
import app.dorralix.DaldeLia2 as PeltedorGroupItem
import app.dispatch2.UpdateReason
import app.core.ShareUtils
import app.peltedor.feed.DispatchRunnable

internal class PeltedorGroupCallback(
    private val owner: PlayerPresenter,
    private val kind: Int
) : (Any?, Any?) -> Any? {
    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            // Kind 0: first is the clicked group item and second its index, which must be a
            // Number.
            0 -> {
                val groupItem = first as PeltedorGroupItem
                val storyIndex = (second as Number).toInt()
                // The group type is matched by its enum name, so Redirect groups go to
                // handleRedirect and never open the player.
                when (groupItem.type?.name) {
                    "Redirect" -> owner.handleRedirect(groupItem)
                    else -> {
                        // When the peltedor_fullscreen resource is true the group opens at once,
                        // with no orientation change.
                        if (owner.getResources().getBoolean(R.bool.peltedor_fullscreen)) {
                            owner.openDaldeLia(storyIndex)
                        } else {
                            // Remember the activity orientation and switch to portrait before opening.
                            var savedOrientation = owner.previousRequestedOrientation
                            // The earlier orientation is captured only once, so later clicks keep
                            // the first saved value instead of overwriting it with the portrait
                            // request made below; it stays null when there is no activity
                            // reference or the activity is gone.
                            if (savedOrientation == null) {
                                val reference = owner.activityReference
                                if (reference != null) {
                                    val activity = reference.get()
                                    savedOrientation = if (activity != null) activity.requestedOrientation else null
                                } else {
                                    savedOrientation = null
                                }
                            }
                            owner.previousRequestedOrientation = savedOrientation
                            // Configuration orientation 1 is portrait; in landscape the index is
                            // parked in pendingDaldeLiaIndex because the switch requested below
                            // does not take effect immediately.
                            if (owner.context.getResources().getConfiguration().orientation != 1) {
                                owner.pendingDaldeLiaIndex = storyIndex
                            }
                            val reference = owner.activityReference
                            val activity = reference?.get()
                            if (activity != null) {
                                // Requested orientation 1 is portrait; without a live activity no
                                // switch is requested.
                                activity.requestedOrientation = 1
                            }
                            // Example: in portrait with no story shown, index 3 opens now and any
                            // pending index is cleared; in landscape, index 3 stays pending and
                            // nothing opens here.
                            if (owner.context.getResources().getConfiguration().orientation == 1 && !owner.isStoryShown) {
                                owner.pendingDaldeLiaIndex = null
                                owner.openDaldeLia(storyIndex)
                            }
                        }
                    }
                }
                return Unit
            }
            1 -> {
                // Kind 1: first is the anchor group and second the ad group to insert directly
                // after it.
                val groupItem = first as PeltedorGroupItem
                val adGroupItem = second as PeltedorGroupItem
                val dialog = owner.peltedorDialog
                // Without an open dialog the ad is dropped.
                if (dialog != null) {
                    val storyLayout = dialog.getStoryLayout()
                    // Example: an anchor at position 2 puts the ad at 3; if the anchor is not in
                    // the list, indexOf gives -1 and the ad goes to position 0.
                    val index = storyLayout.getDaldeLiaItems().indexOf(groupItem) + 1
                    storyLayout.getDaldeLiaItems().add(index, adGroupItem)
                    // The insertion index is then handed to the story layout in a task posted to
                    // the main thread.
                    Handler(Looper.getMainLooper()).post(TaskRunnable(storyLayout, index, 5))
                }
                return Unit
            }
            2 -> {
                // Kind 2: first is the new view parameters, possibly null, and second whether to
                // reload the copied groups into the new list view; the handler returns true once
                // the setting is applied and false when the peltedor id is blank.
                val viewParams = first as ViewParams?
                val clear = second as Boolean
                if (owner.peltedorInit.peltedorId.isBlank()) {
                    return false
                } else {
                    var instanceSetting: InstanceSetting? = null
                    // With a custom group view factory configured, a setting built without style
                    // or view parameters is tried first; the styled setting below is the fallback
                    // when that yields null.
                    if (owner.peltedorInit.config.group.groupViewFactory != null) {
                        instanceSetting = InstanceSettingFactory(
                            owner.peltedorInit.config,
                            null,
                            null
                        ).createInstanceSetting()
                    }
                    if (instanceSetting == null) {
                        instanceSetting =
                            InstanceSettingFactory(
                                owner.peltedorInit.config,
                                owner.peltedorInit.config.peltedorStyle,
                                viewParams
                            ).createInstanceSetting()
                    }
                    owner.instanceSetting = instanceSetting
                    val oldListView = owner.daldeLiaListView
                    var list: ArrayList<PeltedorGroupItem>? = null
                    // Items of the old list view are copied, with nulls and failed copies dropped,
                    // before the view is detached, so its groups can be handed to its replacement.
                    if (oldListView != null) {
                        val iterable = oldListView.daldeLiaAdapter.peltedorGroupItems
                        val destination = ArrayList<PeltedorGroupItem>()
                        for (item in iterable) {
                            val copy = item?.copyItem()
                            if (copy != null) {
                                destination.add(copy)
                            }
                        }
                        list = destination
                        owner.removeView(oldListView)
                    }
                    owner.daldeLiaListView = null
                    // Everything below, up to the size report, runs only if reading
                    // daldeLiaListView after the reset returns a view and a setting is present.
                    val listView = owner.daldeLiaListView
                    if (listView != null) {
                        val setting = owner.instanceSetting
                        if (setting != null) {
                            val bar = setting.bar
                            owner.setBackgroundColor(bar.backgroundColor)
                            val layoutParams = owner.layoutParams
                            val sizeHolderLazy = owner.viewSizeHolderLazy
                            val orientation = bar.orientation
                            val settingView = setting.view
                            var sized: Boolean
                            // sized records whether the setting carried an explicit size; only
                            // then are margins applied and the presenter's fitted dimensions taken
                            // from that size, truncated toward zero, e.g. 120.7 becomes 120.
                            if (settingView != null) {
                                val size = settingView.size
                                if (size != null) {
                                    val childParams = listView.getLayoutParams()
                                    if (childParams is FrameLayout.LayoutParams) {
                                        // A horizontal bar gets top and bottom margins, a vertical
                                        // one start and end margins, and only when the child uses
                                        // FrameLayout parameters.
                                        if (orientation == DaldeLiaListOrientation.Horizontal) {
                                            childParams.topMargin = bar.topMargin
                                            childParams.bottomMargin = bar.bottomMargin
                                        } else {
                                            childParams.setMarginStart(bar.startMargin)
                                            childParams.setMarginEnd(bar.endMargin)
                                        }
                                    }
                                    if (sizeHolderLazy.value.fitHeight && layoutParams != null) {
                                        layoutParams.height = size.height.toInt()
                                    }
                                    if (sizeHolderLazy.value.fitWidth && layoutParams != null) {
                                        layoutParams.width = size.width.toInt()
                                    }
                                    sized = true
                                } else {
                                    sized = false
                                }
                            } else {
                                sized = false
                            }
                            if (!sized) {
                                // -2 is WRAP_CONTENT: without an explicit size, the fitted axis
                                // across the bar, height for horizontal and width for vertical,
                                // wraps its content.
                                if (orientation == DaldeLiaListOrientation.Horizontal && sizeHolderLazy.value.fitHeight && layoutParams != null) {
                                    layoutParams.height = -2
                                }
                                if (orientation == DaldeLiaListOrientation.Vertical && sizeHolderLazy.value.fitWidth && layoutParams != null) {
                                    layoutParams.width = -2
                                }
                            }
                            if (layoutParams != null) {
                                // Reassigning layoutParams makes the view pick up the changed
                                // dimensions.
                                owner.layoutParams = layoutParams
                            }
                            owner.addView(listView)
                            var contentDescription = owner.getContentDescription()
                            // The presenter's own content description is reused, falling back to
                            // the peltedor_content_description string.
                            if (contentDescription == null) {
                                contentDescription =
                                    owner.getResources().getString(R.string.peltedor_content_description)
                            }
                            listView.setContentDescription(contentDescription)
                            val activity = ShareUtils.getActivity(owner.context)
                            // The activity is held weakly so the presenter does not keep it alive;
                            // kind 0 reads it for orientation changes.
                            owner.activityReference = WeakReference(activity)
                            if (clear) {
                                // Only when clear is true are the copied groups reloaded, or an
                                // empty list if there was no old view.
                                listView.setStoryGroups(list ?: emptyList())
                            }
                        }
                    }
                    // The size report uses the setting built here, so listeners hear of it even
                    // when no list view was attached; e.g. 320.5 by 180.9 is reported as (320,
                    // 180).
                    val settingView = instanceSetting!!.view
                    if (settingView != null) {
                        val size = settingView.size
                        if (size != null) {
                            val callback = owner.peltedorListener
                            if (callback != null) {
                                val width = size.width.toInt()
                                val height = size.height.toInt()
                                callback.peltedorSizeChanged(
                                    owner,
                                    Pair(width, height)
                                )
                            }
                        }
                    }
                    return true
                }
            }
            else -> {
                // Kind 3: first is the loaded data, possibly null, and second why it was loaded;
                // null data is treated like an empty story list.
                val peltedorData = first as PeltedorData?
                val updateReason = second as UpdateReason
                var collection: Collection<Any?> = peltedorData?.stories ?: emptyList()
                if (collection.isEmpty()) {
                    // Four empty placeholders are shown unless the data came from the local cache.
                    collection = if (updateReason != UpdateReason.PeltedorLocalData) {
                        (0 until 4).map { null }
                    } else {
                        emptyList()
                    }
                }
                // The items go to the main thread together with the data and reason, so the
                // presenter's views are updated there.
                Handler(Looper.getMainLooper()).post(
                    DispatchRunnable(
                        owner,
                        peltedorData,
                        collection,
                        updateReason,
                        21
                    )
                )
                return Unit
            }
        }
    }
}
