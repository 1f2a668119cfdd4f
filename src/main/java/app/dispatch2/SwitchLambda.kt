/*
 * Dispatches one single-argument callback to one of many unrelated actions, chosen by an integer
 * branch number fixed at construction. Each instance holds that number plus two captured values,
 * owner and arg, which invoke casts to the types its branch expects before it acts on the incoming
 * value. The branches launch font-loading tasks, build product analytics payloads, detach layer
 * views, submit quiz answers, refresh story lists, shut down a composition runner, complete
 * futures, build navigation options and enum descriptors. Nothing is shared between instances, and
 * no branch depends on another having run first.
 */
package app.dispatch2

import analytics.StoryTracker
import analytics.TrackEvent
import android.app.Activity
import android.graphics.Typeface
import async.DeferredValue
import async.Scopes
import builders.DescriptorFactory
import callback.FontReadyCallback
import collection.IdentitySet
import com.fentavio.peltedor.data.managers.product.STRCartItem
import com.fentavio.peltedor.data.managers.product.STRProductItem
import descriptors.Descriptor
import descriptors.DescriptorBuilder
import descriptors.ElementKinds
import descriptors.EmptyBuilderAction
import entries.BackStackEntries
import enums.EnumSerializerBase
import fontloading.TypefaceTask
import futures.Completer
import java.util.concurrent.CancellationException
import app.serial.ArrayBuilder
import kotlinx.serialization.json.JsonArray as JsonList
import kotlinx.serialization.json.JsonObject as JsonMap
import app.serial.JsonNullValue
import app.serial.JsonValue
import app.serial.ObjectBuilder
import app.serial.build
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import layer.IndexedAnswerItem
import layer.LayerContainer
import layer.LayerView
import layer.NumericAnswerItem
import mainthread.MainDispatcherHolder
import model.LayerItem
import app.dorralix.DaldeLia2 as StoryGroupItem
import app.dorralix.Story2 as StoryItem
import nav.BackStackEntry
import nav.Controller
import nav.Destination
import nav.DestinationLinks
import nav.Graph
import nav.NavOptions
import nav.Navigator
import nav.OptionsBuilder
import overlay.OverlayContainer
import app.ui.dialog.BaseFragment as PermissionScreen
import productcard.ProductCardActions
import productcard.ProductCardLayer
import productsheet.ProductSheetActions
import productsheet.ProductSheetLayer
import runtime.CompositionRunner
import runtime.FrameAwaiter
import runtime.FrameClock
import runtime.ReadTracker
import runtime.RunnerState
import seq.SequenceFactory
import storybar.GroupListState
import storybar.StoryBarView
import storypager.StoryPagerView
import textlayer.FontTarget

/**
 * A constructed instance can only be used with the owner and arg types its branch casts to; a
 * mismatch fails with ClassCastException when invoke runs, not at construction.
 */
class SwitchLambda(val branch: Int, val owner: Any?, val arg: Any?) :
        Lambda<Any?>(1), (Any?) -> Any? {
    /**
     * Runs the branch picked by branch. Every branch returns Unit except 16, which returns a back
     * stack entry or null.
     */
    override fun invoke(value: Any?): Any? {
        when (branch) {
            0 -> {
                // Branch 0 starts the typeface task in the controller's own scope, while the final
                // else branch creates a fresh main-dispatcher scope for each call.
                val typeface = value as Typeface
                val controller = owner as FontController
                Scopes.launch(
                        controller.scope.value,
                        null,
                        TypefaceTask(controller, typeface, arg as FontCallback?, null, 1),
                        3
                )
            }
            1 -> {
                // Branches 1 and 13 are parallel paths for the sheet layer and the card layer.
                // Each records a ProductSelected event for the tapped product, with the layer item
                // from arg and the view's current cart.
                val item = value as STRProductItem?
                val view = owner as ProductSheetLayer
                val tracker = view.tracker
                val event = TrackEvent.ProductSelected
                val group = view.getDaldeLia()
                val story = view.getStory()
                val cart = view.cart
                val map = LinkedHashMap<String, JsonValue>()
                // The writer fills arrayBuilder, and its items become the "products" list, the
                // only key in the payload map.
                val writer = ProductSheetActions(item, view, 3)
                val arrayBuilder = ArrayBuilder()
                writer.invoke(arrayBuilder)
                map.put("products", JsonList(arrayBuilder.items))
                val payload = JsonMap(map)
                StoryTracker.track(
                        tracker,
                        event,
                        group,
                        story,
                        arg as LayerItem?,
                        null,
                        payload,
                        null,
                        null,
                        null,
                        cart,
                        null,
                        1488
                )
            }
            2 -> {
                // Branches 2 and 12 append exactly one object per call. Even when the cart item or
                // its product is null, an object built with nothing written to it is still added,
                // so the array length always matches the number of calls.
                val arrayBuilder = value as ArrayBuilder
                val jsonArrayBuilder = ObjectBuilder()
                val cartItem = owner as STRCartItem?
                if (cartItem != null) {
                    val item = cartItem.item
                    if (item != null) {
                        val quantity = cartItem.quantity
                        val view = arg as ProductSheetLayer
                        // Quantity comes from the cart item, while language and country come from
                        // the layer's config, so the same product can serialize differently for
                        // different layers.
                        item.serialize(
                                jsonArrayBuilder,
                                view.config.language,
                                view.config.country,
                                quantity
                        )
                    }
                }
                arrayBuilder.add(jsonArrayBuilder.build())
            }
            3 -> {
                val clock = owner as FrameClock
                val awaiterRef = arg as Ref.ObjectRef<*>
                // The awaiter is removed under the clock's lock, the same lock that guards the
                // awaiters collection. If the ref was never filled, this throws before anything is
                // removed.
                synchronized(clock.lock) {
                    val awaiter = awaiterRef.element
                            ?: throw UninitializedPropertyAccessException(
                                    "lateinit property awaiter has not been initialized"
                            )
                    clock.awaiters.remove(awaiter as FrameAwaiter)
                }
            }
            4 -> {
                // value is the error that ended the runner's work, and arg is a cause captured
                // earlier. Only a non-null arg becomes the close cause.
                val error = value as Throwable?
                val runner = owner as CompositionRunner
                val cause = arg as Throwable?
                synchronized(runner.stateLock) {
                    var closeCause: Throwable? = null
                    // Worked case: with cause ISE and error IOException, the IOException is
                    // suppressed into ISE and ISE is stored. With cause null, closeCause stays
                    // null even when error is non-null.
                    if (cause != null) {
                        if (error != null && error !is CancellationException) {
                            cause.addSuppressed(error)
                        }
                        closeCause = cause
                    }
                    runner.closeCause = closeCause
                    // Publishing ShutDown happens inside the same lock as setting closeCause, so
                    // anyone who sees the new state also sees the cause.
                    runner.state.publish(RunnerState.ShutDown)
                }
            }
            5 -> {
                (owner as ReadTracker).recordRead(value)
                val list = arg as IdentitySet?
                list?.add(value)
            }
            6 -> {
                // Branches 6 and 19 remove the view bound to a layer id. The view is detached
                // before it is removed from its container.
                val map = value as MutableMap<Any?, LayerView>
                val layer = owner as LayerItem
                val holder = map[layer.layerId]
                if (holder != null) {
                    val container = arg as OverlayContainer
                    holder.detach()
                    container.removeView(holder)
                }
                // The map entry is dropped whether or not a view was found, so a stale id never
                // stays behind.
                map.remove(layer.layerId)
            }
            7 -> {
                (owner as OverlayContainer).submitAnswer(arg as NumericAnswerItem?, (value as Number).toInt(), true)
            }
            8 -> {
                (owner as OverlayContainer).submitAnswer(arg as IndexedAnswerItem?, value as Int?, true)
            }
            9 -> {
                val initialPage = value as StoryGroupItem?
                val view2 = owner as StoryPagerView
                // Any running animator on the pager holder for this group is cancelled before the
                // group list is recomputed.
                val pagerHolder = StoryPagerView.findHolder(view2, initialPage)
                if (pagerHolder != null) {
                    pagerHolder.animator.value.cancel()
                }
                // The selected group is recomputed from the current groups before both are pushed
                // into the GroupListState given as arg.
                val selected = view2.getGroupListState().selectedIn(view2.getGroups())
                val groups = view2.getGroups()
                (arg as GroupListState).update(selected, groups)
            }
            10 -> {
                val activity = value as Activity
                // Each of the three texts prefers the activity's configured value and otherwise
                // falls back to a string resource from the owner's resources.
                val okText =
                        if (DialogTexts.forActivity(activity).getOkText() != null)
                                DialogTexts.forActivity(activity).getOkText()
                        else (owner as PermissionScreen).getResources().getString(R.string.ok)
                val defaultPermissionDeniedText =
                        if (DialogTexts.forActivity(activity).getPermissionDeniedText() != null)
                                DialogTexts.forActivity(activity).getPermissionDeniedText()
                        else (owner as PermissionScreen).getResources().getString(R.string.insider_permission_denied)
                val defaultChangePermissionText =
                        if (DialogTexts.forActivity(activity).getChangePermissionText() != null)
                                DialogTexts.forActivity(activity).getChangePermissionText()
                        else (owner as PermissionScreen).getResources().getString(R.string.insider_change_permission)
                val permissions = arg as List<String>
                // Only the first requested permission is inspected.
                val iterator = permissions.iterator()
                // With an empty list, or when the first permission is coarse location, no dialog
                // is shown. Any other first permission shows the denied dialog with an empty
                // fourth argument.
                if (iterator.hasNext() &&
                                iterator.next() != "android.permission.ACCESS_COARSE_LOCATION"
                ) {
                    val permissionItem = owner as PermissionScreen
                    permissionItem.showAlertDialog(
                            defaultPermissionDeniedText,
                            defaultChangePermissionText,
                            okText,
                            "",
                            com.pelteno.insider.q_2(13, permissionItem, activity, false)
                    )
                }
            }
            11 -> {
                val initialPage2 = value as StoryGroupItem?
                val view3 = owner as StoryBarView
                val holder = StoryBarView.findHolder(view3, initialPage2)
                // The bar holder for the group is released when one is found; a null group simply
                // yields no holder.
                holder?.release()
                val pagingState = view3.getGroupListState()
                val title = initialPage2?.id
                val title2 = pagingState.current?.id
                // The removed group is the current one: drop its pending work and refresh.
                if (title == title2) {
                    val pendingTask = pagingState.pendingTask
                    pendingTask?.cancel()
                    pagingState.pendingTask = null
                    pagingState.refresh()
                }
                // As in branch 9, the list state is updated whether or not the group was the
                // current one.
                val selected = view3.getGroupListState().selectedIn(view3.getGroups())
                val groups = view3.getGroups()
                (arg as GroupListState).update(selected, groups)
            }
            12 -> {
                val arrayBuilder2 = value as ArrayBuilder
                val jsonArrayBuilder2 = ObjectBuilder()
                val cartItem2 = owner as STRCartItem?
                if (cartItem2 != null) {
                    val item = cartItem2.item
                    if (item != null) {
                        val quantity = cartItem2.quantity
                        val view = arg as ProductCardLayer
                        item.serialize(
                                jsonArrayBuilder2,
                                view.config.language,
                                view.config.country,
                                quantity
                        )
                    }
                }
                arrayBuilder2.add(jsonArrayBuilder2.build())
            }
            13 -> {
                val item2 = value as STRProductItem?
                val view4 = owner as ProductCardLayer
                val tracker = view4.tracker
                val event = TrackEvent.ProductSelected
                val group = view4.getDaldeLia()
                val story = view4.getStory()
                val cart = view4.cart
                val map = LinkedHashMap<String, JsonValue>()
                // This uses the card writer with the card layer; the rest of the payload matches
                // branch 1.
                val writer = ProductCardActions(item2, view4, 0)
                val arrayBuilder = ArrayBuilder()
                writer.invoke(arrayBuilder)
                map.put("products", JsonList(arrayBuilder.items))
                val payload = JsonMap(map)
                StoryTracker.track(
                        tracker,
                        event,
                        group,
                        story,
                        arg as LayerItem?,
                        null,
                        payload,
                        null,
                        null,
                        null,
                        cart,
                        null,
                        1488
                )
            }
            14 -> {
                val jsonObjectBuilder = value as DescriptorBuilder
                // Each enum value becomes one element named by the value's name. Its descriptor
                // name is arg joined with that name by a dot, so arg "Color" with value RED gives
                // "Color.RED". A null arg gives "null.RED", because nullable string concatenation
                // renders null as text.
                for (annotation in (owner as EnumSerializerBase).values) {
                    val descriptor = DescriptorFactory.build(
                            (arg as String?) + "." + annotation.name,
                            ElementKinds.ENTRY,
                            arrayOf<Descriptor>(),
                            EmptyBuilderAction.INSTANCE
                    )
                    jsonObjectBuilder.element(annotation.name, descriptor)
                }
            }
            15 -> {
                // The enter and exit animations are set to 0 and the pop animations to -1 before
                // any pop-up target is chosen. These values apply even when the owner is not a
                // graph.
                val navOptionsBuilder = value as OptionsBuilder
                val builder = navOptionsBuilder.anim
                builder.enter = 0
                builder.exit = 0
                builder.popEnter = -1
                builder.popExit = -1
                val destination = owner as Destination
                if (destination is Graph) {
                    val controller = arg as Controller
                    // Unless the current destination's parent is one of this graph's ancestors,
                    // pop up to the deepest start destination of the root graph.
                    val ancestors = SequenceFactory.generate(DestinationLinks.parentOf, destination).iterator()
                    while (true) {
                        if (!ancestors.hasNext()) {
                            val graph = controller.graph
                                    ?: throw IllegalStateException(
                                            "You must call setGraph() before calling getGraph()"
                                    )
                            // This searches for the node with the root graph's start destination
                            // id. The chain then follows start children from that node downward,
                            // and its last element is the deepest start destination.
                            val startDestination = graph.findNode(graph.startDestinationId, true)
                            val chain = SequenceFactory.generate(DestinationLinks.startChildOf, startDestination).iterator()
                            if (!chain.hasNext()) {
                                // The chain starts at the found node, so it is empty only if that
                                // node is absent. In that case it throws instead of leaving
                                // popUpToId unset.
                                throw NoSuchElementException("Sequence is empty.")
                            }
                            var launchSingleTop = chain.next()
                            while (chain.hasNext()) {
                                launchSingleTop = chain.next()
                            }
                            navOptionsBuilder.popUpToId = (launchSingleTop as Destination).id
                            navOptionsBuilder.popUpToInclusive = true
                            break
                        }
                        val ancestor = ancestors.next()
                        // Finding the current destination's parent among the ancestors means no
                        // pop-up is set, and the builder keeps only the animation values.
                        if (ancestor == controller.getCurrentDestination()?.parent) {
                            break
                        }
                    }
                }
            }
            16 -> {
                val entry = value as BackStackEntry
                // An entry whose destination is not a Destination yields null, as does a navigator
                // that returns null.
                val destination = entry.destination as? Destination
                var result: Any? = null
                if (destination != null) {
                    val options = arg as NavOptions?
                    val navigator = owner as Navigator
                    val arguments = entry.arguments
                    val target = navigator.navigate(destination, arguments, options)
                    if (target != null) {
                        // When the navigator stays on the same destination, the original entry is
                        // reused. Otherwise a new entry is created for the target, with its
                        // default arguments merged in and the controller's lifecycle state and
                        // view model.
                        if (target == destination) {
                            result = entry
                        } else {
                            val state = navigator.getState()
                            val defaults = target.withDefaultArgs(arguments)
                            val controller = state.controller
                            result = BackStackEntries.create(
                                    controller.context,
                                    target,
                                    defaults,
                                    controller.getHostLifecycleState(),
                                    controller.viewModel
                            )
                        }
                    }
                }
                return result
            }
            17 -> {
                (owner as LayerContainer).submitAnswer(arg as NumericAnswerItem?, (value as Number).toInt(), true)
            }
            18 -> {
                (owner as LayerContainer).submitAnswer(arg as IndexedAnswerItem?, value as Int?, true)
            }
            19 -> {
                // Same removal as branch 6, with a LayerContainer as the parent view.
                val map2 = value as MutableMap<Any?, LayerView>
                val layer = owner as LayerItem
                val holder2 = map2[layer.layerId]
                if (holder2 != null) {
                    val container = arg as LayerContainer
                    holder2.detach()
                    container.removeView(holder2)
                }
                map2.remove(layer.layerId)
            }
            20 -> {
                // A null error means success, and the completer takes the already completed value
                // of the deferred arg. getCompleted is only reached on that path.
                val error = value as Throwable?
                val completer = owner as Completer
                if (error != null) {
                    if (error is CancellationException) {
                        // The cancelled flag is set even when the wrapped future is missing or
                        // refuses to cancel. In that case tag, future and cancellationFuture keep
                        // their references.
                        completer.cancelled = true
                        val h2 = completer.future
                        // References are dropped only once the wrapped future accepted the cancel.
                        if (h2 != null && h2.delegate.cancel(true)) {
                            completer.tag = null
                            completer.future = null
                            completer.cancellationFuture = null
                        }
                    } else {
                        // Any other throwable completes the completer exceptionally without
                        // touching its stored references.
                        completer.setException(error)
                    }
                } else {
                    completer.set((arg as DeferredValue).getCompleted())
                }
            }
            21 -> {
                val arrayBuilder3 = value as ArrayBuilder
                val jsonElement = StoryTracker.describeStory(arg as StoryItem?)
                // A story that yields no description still gets a JSON null entry, so the array
                // keeps one slot per call.
                arrayBuilder3.add(jsonElement ?: JsonNullValue)
            }
            else -> {
                val typeface2 = value as Typeface
                // This scope is created per call and is not stored, so no caller of this branch
                // holds a way to cancel the launched task.
                val scope = Scopes.create(MainDispatcherHolder.dispatcher)
                val target = owner as FontTarget
                Scopes.launch(
                        scope,
                        null,
                        TypefaceTask(target, typeface2, arg as FontReadyCallback?, null, 3),
                        3
                )
            }
        }
        // Branch 16 returns early with its entry; every other branch ends here.
        return Unit
    }
}
