/*
 * Implements many unrelated callback interfaces in one class, where the kind given at construction
 * decides what the target object is. Each callback casts target to the type it needs, so calling a
 * callback on an instance built with a different kind fails with a ClassCastException. Camera,
 * scanner, image-plane, loader, encoder, crypto and future callbacks mostly forward straight to
 * the target. The Peltedor and vertical feed listener methods turn SDK objects into maps and send
 * them over the bridge's method channel. Only equals, hashCode, toString, onSuccess, b and the
 * vertical feed methods branch on kind themselves; everything else relies on the caller pairing
 * the right kind with the right target.
 */
package bridge.adapter

import support.LogUtil
import support.toCartItemMap
import support.toCartMap
import support.toComponentMap
import support.toProductInformationMap
import support.toProductItemMap
import support.toStoryGroupMap
import support.toStoryMap
import common.EventLogger
import common.HandlerFactory
import app.story.view.DismissAnimationListener
import app.story.ui.StoryPresenter as StoryPageView
import daldelia.DaldeLiaRecyclerView as StoryPagerLayout
import app.tasks2.CallbackDispatcher
import app.cache.ui.ClickEmitter
import camera.CloseableHandle
import camera.OutputSpec
import crypto.EngineFactory
import crypto.EngineProvider
import loader.DataOpener
import loader.Loader
import loader.LoaderFactory
import loader.MultiLoaderFactory
import loader.OpenerLoader
import codec.DataEncoder
import codec.EncodeOptions
import pool.ByteArrayPool
import futures.CombinedResultFuture
import checks.StateChecks
import gesture.SwipeDragListener
import accessibility.ViewCommand
import scanner.CaptureController
import scanner.ScanCallback
import scanner.ScanResult
import fragment.FragmentCallback
import media.DashSource
import media.LoadErrorThrower
import tracking.PartnerNameUpdate
import schema.SchemaDescriptor
import names.JsonNameKeys
import app.peltedor.flutter.StoryPlayerPlatformView as PeltedorViewBridge
import app.peltedor.flutter.ZentaBexBarPlatformView as ZentaBexBarBridge
import app.peltedor.flutter.ZentaBexPlatformView as ZentaBexBridge
import android.content.Context
import android.graphics.Rect
import android.media.Image
import android.os.Looper
import android.util.Log
import android.util.Size
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.camera.core.impl.Observable
import androidx.camera.core.impl.Y_2
import androidx.camera.core.impl.utils.futures.FutureCallback
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.util.Consumer
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.fentavio.peltedor.Story
import com.fentavio.peltedor.StoryComponent
import com.fentavio.peltedor.DaldeLia
import com.fentavio.peltedor.PeltedorDataSource
import com.fentavio.peltedor.PeltedorListener
import com.fentavio.peltedor.PeltedorProductListener
import com.fentavio.peltedor.PeltedorView
import com.fentavio.peltedor.analytics.PeltedorEvent
import com.fentavio.peltedor.analytics.ZentaBexEvent
import com.fentavio.peltedor.data.managers.product.STRCart
import com.fentavio.peltedor.data.managers.product.STRCartEventResult
import com.fentavio.peltedor.data.managers.product.STRCartItem
import com.fentavio.peltedor.data.managers.product.STRProductInformation
import com.fentavio.peltedor.data.managers.product.STRProductItem
import com.fentavio.peltedor.data.managers.product.STRWishlistEventResult
import com.fentavio.peltedor.zentabex.core.STRZentaBexView
import com.fentavio.peltedor.zentabex.listener.PeltedorZentaBexProductListener
import com.fentavio.peltedor.zentabex.listener.PeltedorZentaBexListener
import com.fentavio.peltedor.zentabex.ZentaBexGroup
import com.fentavio.peltedor.zentabex.ZentaBexItem
import com.fentavio.peltedor.zentabex.ZentaBexItemComponent
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.behavior.swipeDirection
import com.pelteno.insider.F0_2
import com.pelteno.insider.G0_2
import com.pelteno.insider.Insider
import com.pelteno.insider.S0_2
import com.pelteno.insider.T0_2
import com.pelteno.insider.i_2
import com.pelteno.insider.m_2
import com.pelteno.insider.o1_2
import com.pelteno.insider.q0
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Array as ReflectArray
import java.nio.ByteBuffer
import java.security.NoSuchAlgorithmException
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import javax.crypto.NoSuchPaddingException
import javax.inject.Provider
import kotlin.math.abs
import org.json.JSONObject

// One adapter for many callbacks; [kind] selects what [target] holds and how it is used.
class BridgeDispatcher(val target: Any?, val kind: Int) : EngineFactory,
	PeltedorZentaBexListener,
	PeltedorListener, PeltedorProductListener, PeltedorZentaBexProductListener, LoaderFactory, DataEncoder, FutureCallback<Any?>,
	Observable.Observer<Any?>, SwipeDragListener, Provider<Any>, OnSuccessListener<Any?>, OnFailureListener,
	OnCanceledListener, o1_2, G0_2, S0_2, CallbackToFutureAdapter.Resolver<Any?>,
	ViewCommand, ScanCallback, FragmentCallback, LoadErrorThrower {

	/**
	 * Wraps the context in a ClickEmitter under kind 1.
	 */
	constructor(context: Context) : this(ClickEmitter(context), 1)

	/**
	 * Builds the target from kind alone. The listed kinds get a DataOpener, a one-count latch, a
	 * copy-on-write list or a concurrent map, and any other kind gets a main-looper handler from
	 * HandlerFactory, so the kind passed here must match the callbacks used later.
	 */
	constructor(kind: Int) : this(
		when (kind) {
			7 -> DataOpener(7)
			15 -> CountDownLatch(1)
			21 -> CopyOnWriteArrayList<Any?>()
			26 -> ConcurrentHashMap<Any, Any>(1)
			else -> HandlerFactory.create(Looper.getMainLooper())
		},
		kind
	)

	/**
	 * Wraps the three values in an OutputSpec under kind 11, which makes equals, hashCode and
	 * toString delegate to that spec.
	 */
	constructor(id: Int, rect: Rect, size: Size) : this(OutputSpec(id, rect, size), 11)

	/**
	 * Nothing happens when a drag begins; only the release in onDragReleased acts.
	 */
	override fun onDragStarted() {

	}

	/**
	 * Dismisses the view at once, without animation. When the behavior allows it, the view is
	 * shifted a full width off screen, made transparent and reported to the behavior's listener,
	 * and the method returns true; otherwise nothing changes and it returns false.
	 */
	override fun perform(view: View): Boolean {
		val behavior = target as SwipeDismissBehavior<*>
		if (behavior.canSwipeDismissView(view)) {
			// A layoutDirection of 1 is View.LAYOUT_DIRECTION_RTL.
			val isRtl = view.layoutDirection == 1
			val swipeDirection = behavior.swipeDirection
			// Swiping start-to-end (0) in RTL and end-to-start (1) in LTR both mean moving left;
			// any other direction, including SWIPE_DIRECTION_ANY, moves right. For example, an LTR
			// view 300 px wide with direction 1 is offset by -300.
			val dismissToLeft = (swipeDirection == 0 && isRtl) || (swipeDirection == 1 && !isRtl)
			view.offsetLeftAndRight(when (dismissToLeft) {
				true -> -view.width
				false -> view.width
			})
			view.alpha = 0f
			behavior.listener?.onDismiss(view)
			return true
		}
		return false
	}

	/**
	 * Counts the latch down on failure, as onSuccess and onCanceled also do, so a thread waiting
	 * on the one-count latch wakes however the task ends.
	 */
	override fun onFailure(e: Exception) {
		(target as CountDownLatch).countDown()
	}

	/**
	 * A failed future closes the handle target.
	 */
	override fun onFailure(throwable: Throwable) {
		(target as CloseableHandle).close()
	}

	/**
	 * Always returns null and ignores the number.
	 */
	override fun H(number: Number): Any? {
		return null
	}

	/**
	 * Pauses the scanner view and beeps right away on the calling thread. It then posts the result
	 * through a CallbackDispatcher to the controller's handler, so delivery happens in a later
	 * handler turn.
	 */
	override fun onScanResult(result: ScanResult) {
		val controller = target as CaptureController
		controller.decoratedView.scannerView.pause()
		controller.beepManager.playBeepSoundAndVibrate()
		controller.handler.post(CallbackDispatcher(18, this, result))
	}

	override fun J(value: Boolean): Any? {
		return null
	}

	/**
	 * Loader errors surface first through the loader's own maybeThrowError. Only if that returns
	 * normally is a stored manifest fatal error rethrown, and when none is stored the method
	 * returns quietly.
	 */
	override fun maybeThrowError() {
		val source = target as DashSource
		source.loader.maybeThrowError()
		val error = source.manifestFatalError
		if (error != null) {
			throw error
		}
	}

	/**
	 * Kind 17 treats target as a nullable string array for a listing-page event; every other kind
	 * treats it as a PartnerNameUpdate.
	 */
	override fun b() {
		when (kind) {
			17 -> {
				// A null array does nothing, and an empty array also skips tagging because of the
				// isNotEmpty check.
				val meta = target as Array<String?>?
				if (meta != null) {
					// Any exception from tagging or logging goes to Insider.Instance.putException
					// instead of propagating.
					try {
						if (meta.isNotEmpty()) {
							Insider.Instance.tagEvent("listing_page_view")
								.addParameters(ConcurrentHashMap<String, Any>().apply {
									// The whole array goes under one parameter key, so a
									// three-item array is sent as a single value.
									this["ta"] = meta
								}).build()
							// The same items are also spread as varargs into EventLogger.log.
							EventLogger.log(T0_2.visitListingPage, 4, *meta)
						}
					} catch (e: Exception) {
						Insider.Instance.putException(e)
					}
				}
			}

			else -> {
				val update = target as PartnerNameUpdate
				// A partnerName that is not a String fails with ClassCastException here, before
				// F0_2 is changed.
				EventLogger.log(T0_2.reinitSessionStopCompleted, 4, update.partnerName as String)
				F0_2.w = true
				val partnerName = update.partnerName as String
				F0_2.b = partnerName
				val manager = update.sessionManager as m_2
				// manager.c() runs before the saved identifiers are read, and the restart reason
				// is fixed to the partner-name change.
				manager.c()
				val reason = q0.SESSION_START_REQUEST_REASON_PARTNER_NAME_CHANGE
				try {
					// The outer try only guards building the callback; failures in either try are
					// passed to manager.y.
					val callback = Y_2(8, manager, reason)
					try {
						// A missing key yields the empty default. If getString returns null
						// anyway, the !! throws a NullPointerException, and the inner catch passes
						// it to manager.y.
						val savedIdentifiers = manager.n.getString("saved_identifiers", "")
						// When nothing is saved, parsing is skipped and callback.g receives an
						// empty string directly.
						if (savedIdentifiers!!.isEmpty()) {
							callback.g("")
						} else {
							// Malformed saved text makes JSONObject throw a JSONException, which
							// is also routed to manager.y.
							val identifiers = JSONObject(savedIdentifiers)
							manager.j.u(manager.r, identifiers, i_2(manager, identifiers, callback, 1))
						}
					} catch (e: Exception) {
						manager.y(e)
					}
				} catch (e: Exception) {
					manager.y(e)
				}
				// manager.X runs after the restart attempt whether or not it threw, because both
				// catches swallow the exception.
				manager.X(partnerName)
			}
		}
	}

	override fun onAttached() {

	}

	/**
	 * Chooses between dismissing and snapping back by how far the finger travelled horizontally.
	 * If the first child is not a StoryPageView, the method ends.
	 */
	override fun onDragReleased(startX: Float, event: MotionEvent) {
		val layout = target as StoryPagerLayout
		val child = layout.getChildAt(0) as? StoryPageView ?: return

		// The threshold is 35% of the measured width in either direction. On a 1000 px layout, a
		// 351 px drag dismisses and a 350 px drag resets.
		if (abs(event.rawX - startX) > layout.measuredWidth * 0.35f) {
			// Clears the background to color 0 (transparent) before the shrink starts.
			layout.backgroundLayout.setBackgroundColor(0)
			// Scales both axes from full size to zero, pivoting at the left edge on the last page
			// and at the right edge otherwise, centred vertically. For example, a 1080x1920 layout
			// that is not on its last page pivots at (1080, 960).
			val scaleAnimation = ScaleAnimation(
				1f, 0f, 1f, 0f,
				Animation.ABSOLUTE, when (layout.currentIndex == layout.pageList().size - 1) {
					true -> 0f
					false -> layout.width.toFloat()
				}, Animation.ABSOLUTE, (layout.height / 2).toFloat()
			)
			// DismissAnimationListener receives both the child and the layout for the 200 ms
			// animation.
			scaleAnimation.setAnimationListener(DismissAnimationListener(child, layout))
			scaleAnimation.duration = 200
			child.startAnimation(scaleAnimation)
		} else {
			child.resetPosition()
		}
	}

	/**
	 * Kind 11 compares through the wrapped OutputSpec; other kinds keep identity equality from
	 * Any.
	 */
	override fun equals(other: Any?): Boolean {
		return when (kind) {
			11 -> {
				(target as OutputSpec).equals(if (other is BridgeDispatcher) other.target else other)
			}

			else -> {
				super.equals(other)
			}
		}
	}

	/**
	 * Forwards each observed value unchanged to the Consumer target; errors go to onError instead.
	 */
	override fun onNewData(value: Any?) {
		@Suppress("UNCHECKED_CAST")
		(target as Consumer<Any?>).accept(value)
	}

	override fun g(value: String): Any? {
		return null
	}

	/**
	 * Unwraps the provider's Context and returns its package name. A null name throws a
	 * NullPointerException with the message shown.
	 */
	override fun get(): Any {
		val packageName = ((target as Provider<*>).get() as Context).packageName
			?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
		return packageName
	}

	/**
	 * Returns true in the STARTED or RESUMED process lifecycle states and false otherwise; it
	 * reads the process owner, not target.
	 */
	fun isStarted(): Boolean {
		return ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
	}

	/**
	 * Matches equals: kind 11 hashes the OutputSpec, and other kinds use the identity hash.
	 */
	override fun hashCode(): Int {
		return when (kind) {
			11 -> {
				(target as OutputSpec).hashCode()
			}

			else -> {
				super.hashCode()
			}
		}
	}

	/**
	 * The target map holds one inner map per descriptor. The result is the inner entry under
	 * deserializationNamesKey, or null if either level is missing.
	 */
	fun lookupCached(key: SchemaDescriptor): Any? {
		val namesKey = JsonNameKeys.deserializationNamesKey
		return ((target as ConcurrentHashMap<*, *>)[key] as Map<*, *>?)?.get(namesKey)
	}

	fun getPlaneBuffer(): ByteBuffer? {
		return (target as Image.Plane).buffer
	}

	/**
	 * Stores the completer on the combined future. checkState fails if one was already set, so
	 * this can succeed only once per future. The returned string is the completer's debug tag and
	 * includes this object's toString.
	 */
	override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any {
		val future = target as CombinedResultFuture
		StateChecks.checkState("The result can only set once!", future.resultCompleter == null)
		future.resultCompleter = completer
		return "ListFuture[" + this + "]"
	}

	/**
	 * The function runs only when lookupCached returns null. Its result is stored in the
	 * descriptor's inner map, which is created as a one-slot ConcurrentHashMap on first use, so
	 * later calls with the same key return the stored value without invoking function.
	 */
	fun getOrPutCached(key: SchemaDescriptor, function: () -> Any): Any? {
		val namesKey = JsonNameKeys.deserializationNamesKey
		var value = lookupCached(key)
		if (value == null) {
			value = function.invoke()
			@Suppress("UNCHECKED_CAST")
			val cache = target as ConcurrentHashMap<SchemaDescriptor, MutableMap<Any, Any>>
			var descriptorCache = cache[key]
			if (descriptorCache == null) {
				descriptorCache = ConcurrentHashMap(1)
				cache[key] = descriptorCache
			}
			descriptorCache[namesKey] = value
		}
		return value
	}

	/**
	 * The factory argument is ignored; every loader wraps the same DataOpener target.
	 */
	override fun build(factory: MultiLoaderFactory): Loader {
		return OpenerLoader(target as DataOpener, 1)
	}

	/**
	 * Copies the stream into the file through a pooled 64 KiB buffer. It returns true only after
	 * end of stream is reached and the file is closed; the input stream itself is left open.
	 */
	override fun encode(data: Any?, file: File, options: EncodeOptions): Boolean {
		val inputStream = data as InputStream
		val arrayPool = target as ByteArrayPool
		val buffer = arrayPool.get(65536, ByteArray::class.java) as ByteArray
		var fileOutputStream: OutputStream? = null
		var encoded = false
		try {
			try {
				fileOutputStream = FileOutputStream(file)
				while (true) {
					// Each read of up to 65536 bytes is written in full, and a read of -1 ends the
					// copy.
					val read = inputStream.read(buffer)
					if (read != -1) {
						fileOutputStream.write(buffer, 0, read)
					} else {
						fileOutputStream.close()
						encoded = true
						break
					}
				}
			} catch (e: IOException) {
				// An IOException makes the method return false; it is logged only when debug
				// logging is enabled for the StreamEncoder tag.
				if (Log.isLoggable("StreamEncoder", 3)) {
					Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
				}
			} finally {
				try {
					// Closing again in finally covers the IOException path, and close errors are
					// ignored.
					fileOutputStream?.close()
				} catch (ignored: IOException) {
				}
			}
		} catch (throwable: Throwable) {
			// Any other throwable closes the file, returns the buffer to the pool and is rethrown,
			// so the buffer goes back to the pool on every path.
			try {
				fileOutputStream?.close()
			} catch (ignored: IOException) {
			}
			arrayPool.put(buffer)
			throw throwable
		}
		arrayPool.put(buffer)
		return encoded
	}

	/**
	 * Logs observer errors under the ObserverToConsumerAdapter tag without passing them to the
	 * consumer.
	 */
	override fun onError(t: Throwable) {
		LogUtil.error("ObserverToConsumerAdapter", "Unexpected error in Observable", t)
	}

	/**
	 * Kind 10 ignores success; every other kind counts down the latch target.
	 */
	override fun onSuccess(result: Any?) {
		when (kind) {
			10 -> {

			}

			else -> {
				(target as CountDownLatch).countDown()
			}
		}
	}

	fun getPixelStride(): Int {
		return (target as Image.Plane).pixelStride
	}

	/**
	 * Result points are ignored.
	 */
	override fun onResultPoints(points: List<*>) {

	}

	/**
	 * Looks up the engine by algorithm name, passing null as the second argument; the checked
	 * exceptions pass through.
	 */
	@Throws(NoSuchAlgorithmException::class, NoSuchPaddingException::class)
	override fun getInstance(algorithm: String): Any? {
		return (target as EngineProvider).getInstance(algorithm, null)
	}

	override fun teardown() {

	}

	/**
	 * Sends the story as a map over the bridge's method channel, using the callback's name; the
	 * view argument is not sent.
	 */
	override fun peltedorActionClicked(peltedorView: PeltedorView, story: Story) {
		(target as PeltedorViewBridge).methodChannel.invokeMethod("peltedorActionClicked", story.toStoryMap())
	}

	/**
	 * A null group, story or component becomes a null map value, so the channel always receives
	 * all four keys.
	 */
	override fun peltedorEvent(
		peltedorView: PeltedorView, event: PeltedorEvent, daldeLia: DaldeLia?, story: Story?, storyComponent: StoryComponent?
	) {
		(target as PeltedorViewBridge).methodChannel.invokeMethod(
			"peltedorEvent", mapOf(
				Pair("event", event.name),
				Pair("daldeLia", daldeLia?.toStoryGroupMap()),
				Pair("story", story?.toStoryMap()),
				Pair("storyComponent", storyComponent?.toComponentMap())
			)
		)
	}

	override fun peltedorLoadFailed(peltedorView: PeltedorView, errorMessage: String) {
		(target as PeltedorViewBridge).methodChannel.invokeMethod("peltedorLoadFailed", errorMessage)
	}

	/**
	 * Converts each group in list order and sends the data source by its value.
	 */
	override fun peltedorLoaded(
		peltedorView: PeltedorView, daldeLiaList: List<DaldeLia>, dataSource: PeltedorDataSource
	) {
		(target as PeltedorViewBridge).methodChannel.invokeMethod(
			"peltedorLoaded", mapOf(
				Pair("storyGroups", daldeLiaList.map { it.toStoryGroupMap() }),
				Pair("dataSource", dataSource.value)
			)
		)
	}

	/**
	 * Both Ints are sent as floats; for example, (320, 180) arrives as 320.0 and 180.0.
	 */
	override fun peltedorSizeChanged(peltedorView: PeltedorView, size: Pair<Int, Int>) {
		(target as PeltedorViewBridge).methodChannel.invokeMethod(
			"peltedorSizeChanged", mapOf(
				Pair("width", (size.first as Number).toInt().toFloat()),
				Pair("height", (size.second as Number).toInt().toFloat())
			)
		)
	}

	/**
	 * Only the method name is sent, with no payload.
	 */
	override fun peltedorStoryDismissed(peltedorView: PeltedorView) {
		(target as PeltedorViewBridge).methodChannel.invokeMethod("peltedorStoryDismissed", null)
	}

	/**
	 * Unlike the other listener callbacks, this one is not forwarded over the channel; it runs the
	 * interface's default.
	 */
	override fun peltedorStoryShowFailed(peltedorView: PeltedorView, errorMessage: String) {
		super<PeltedorListener>.peltedorStoryShowFailed(peltedorView, errorMessage)
	}

	override fun peltedorStoryShown(peltedorView: PeltedorView) {
		(target as PeltedorViewBridge).methodChannel.invokeMethod("peltedorStoryShown", null)
	}

	override fun peltedorUserInteracted(
		peltedorView: PeltedorView, daldeLia: DaldeLia, story: Story, storyComponent: StoryComponent
	) {
		(target as PeltedorViewBridge).methodChannel.invokeMethod(
			"peltedorUserInteracted", mapOf(
				Pair("daldeLia", daldeLia.toStoryGroupMap()),
				Pair("story", story.toStoryMap()),
				Pair("storyComponent", storyComponent.toComponentMap())
			)
		)
	}

	/**
	 * The story player's product listener, sent as the feed's is: a product event by its name, the
	 * products to hydrate, and a cart change whose answer callbacks wait in the player view's
	 * cartCallbacks under the responseId sent.
	 */
	override fun peltedorEvent(peltedorView: PeltedorView, event: PeltedorEvent) {
		(target as PeltedorViewBridge).methodChannel.invokeMethod("peltedorProductEvent", mapOf(Pair("event", event.name)))
	}

	override fun peltedorHydration(peltedorView: PeltedorView, products: List<STRProductInformation>) {
		(target as PeltedorViewBridge).methodChannel.invokeMethod(
			"peltedorOnProductHydration", mapOf(Pair("products", products.map { it.toProductInformationMap() }))
		)
	}

	override fun peltedorUpdateCartEvent(
		peltedorView: PeltedorView,
		event: PeltedorEvent,
		cart: STRCart?,
		cartItem: STRCartItem?,
		onSuccess: ((STRCart?) -> Any?)?,
		onFail: ((STRCartEventResult) -> Any?)?
	) {
		val responseId = UUID.randomUUID().toString()
		val bridge = target as PeltedorViewBridge
		bridge.cartCallbacks[responseId] = Pair(onSuccess?.let { f -> { c: STRCart? -> f(c); Unit } }, onFail?.let { f -> { r: STRCartEventResult -> f(r); Unit } })
		bridge.methodChannel.invokeMethod(
			"peltedorOnProductCartUpdated", mapOf(
				Pair("event", event.name),
				Pair("cart", cart.toCartMap()),
				Pair("change", cartItem.toCartItemMap()),
				Pair("responseId", responseId)
			)
		)
	}

	fun getRowStride(): Int {
		return (target as Image.Plane).rowStride
	}

	/**
	 * Kind 11 shows the OutputSpec, and kind 25 appends the target as fragment to the default
	 * identity string; other kinds use the default. The attachCompleter tag uses this string too.
	 */
	override fun toString(): String {
		return when (kind) {
			11 -> {
				(target as OutputSpec).toString()
			}

			25 -> {
				super.toString() + "{fragment=" + target + '}'
			}

			else -> {
				super.toString()
			}
		}
	}

	override fun onCanceled() {
		(target as CountDownLatch).countDown()
	}

	/**
	 * Kind 5 sends through the ZentaBexBarBridge channel, and every other kind through
	 * ZentaBexBridge; only the event name is sent.
	 */
	override fun zentaBexEvent(view: STRZentaBexView, event: ZentaBexEvent) {
		when (kind) {
			5 -> {
				(target as ZentaBexBarBridge).methodChannel
			}

			else -> {
				(target as ZentaBexBridge).methodChannel
			}
		}.invokeMethod("zentaBexProductEvent", mapOf(Pair("event", event.name)))
	}

	/**
	 * Converts each product to a map in list order.
	 */
	override fun zentaBexHydration(view: STRZentaBexView, products: List<STRProductInformation>) {
		when (kind) {
			5 -> {
				(target as ZentaBexBarBridge).methodChannel
			}

			else -> {
				(target as ZentaBexBridge).methodChannel
			}
		}.invokeMethod(
			"zentaBexOnProductHydration", mapOf(Pair("products", products.map {
				it.toProductInformationMap()
			}))
		)
	}

	/**
	 * Stores the success and failure callbacks as a pair under a fresh random UUID in the chosen
	 * bridge's cartCallbacks, then sends that id as responseId. The callbacks are therefore
	 * already stored when the call goes out.
	 */
	override fun zentaBexUpdateCartEvent(
		view: STRZentaBexView,
		event: ZentaBexEvent,
		cart: STRCart?,
		change: STRCartItem?,
		onSuccess: ((STRCart?) -> Unit)?,
		onFail: ((STRCartEventResult) -> Unit)?
	) {
		val responseId = UUID.randomUUID().toString()
		when (kind) {
			5 -> {
				val bridge = target as ZentaBexBarBridge
				bridge.cartCallbacks[responseId] = Pair(onSuccess, onFail)
				bridge.methodChannel
			}

			else -> {
				val bridge = target as ZentaBexBridge
				bridge.cartCallbacks[responseId] = Pair(onSuccess, onFail)
				bridge.methodChannel
			}
		}.invokeMethod(
			"zentaBexOnProductCartUpdated", mapOf(
				Pair("event", event.name),
				Pair("cart", cart.toCartMap()),
				Pair("change", change.toCartItemMap()),
				Pair("responseId", responseId)
			)
		)
	}

	/**
	 * Follows the same pattern as the cart event, storing the callback pair in wishlistCallbacks
	 * under the id that is sent.
	 */
	override fun zentaBexUpdateWishlistEvent(
		view: STRZentaBexView,
		item: STRProductItem?,
		event: ZentaBexEvent,
		onSuccess: ((STRProductItem?) -> Unit)?,
		onFail: ((STRWishlistEventResult) -> Unit)?
	) {
		val responseId = UUID.randomUUID().toString()
		when (kind) {
			5 -> {
				val bridge = target as ZentaBexBarBridge
				bridge.wishlistCallbacks[responseId] = Pair(onSuccess, onFail)
				bridge.methodChannel
			}

			else -> {
				val bridge = target as ZentaBexBridge
				bridge.wishlistCallbacks[responseId] = Pair(onSuccess, onFail)
				bridge.methodChannel
			}
		}.invokeMethod(
			"zentaBexOnWishlistUpdated", mapOf(
				Pair("event", event.name),
				Pair("item", item.toProductItemMap()),
				Pair("responseId", responseId)
			)
		)

	}

	// The feed view's channel: kind 5 the bar's, any other kind the feed's.
	private fun zentaBexChannel() = if (kind == 5) (target as ZentaBexBarBridge).methodChannel else (target as ZentaBexBridge).methodChannel

	/**
	 * The feed view's own listener: each callback goes to its channel under the callback's name,
	 * a group, item or component as a map (a missing one as null).
	 */
	override fun zentaBexEvent(view: STRZentaBexView, event: ZentaBexEvent, group: ZentaBexGroup?, item: ZentaBexItem?, component: ZentaBexItemComponent?) {
		zentaBexChannel().invokeMethod("zentaBexEvent", mapOf(Pair("event", event.name), Pair("group", group?.toStoryGroupMap()),
			Pair("item", item?.toStoryMap()), Pair("component", component?.toComponentMap())))
	}

	override fun zentaBexLoaded(view: STRZentaBexView, groups: List<ZentaBexGroup>, dataSource: PeltedorDataSource?) {
		zentaBexChannel().invokeMethod("zentaBexLoaded", mapOf(Pair("groups", groups.map { it.toStoryGroupMap() }), Pair("dataSource", dataSource?.value)))
	}

	override fun zentaBexLoadFailed(view: STRZentaBexView, errorMessage: String) {
		zentaBexChannel().invokeMethod("zentaBexLoadFailed", errorMessage)
	}

	override fun zentaBexShown(view: STRZentaBexView) {
		zentaBexChannel().invokeMethod("zentaBexShown", null)
	}

	override fun zentaBexShowFailed(view: STRZentaBexView, errorMessage: String) {
		zentaBexChannel().invokeMethod("zentaBexShowFailed", errorMessage)
	}

	override fun zentaBexDismissed(view: STRZentaBexView) {
		zentaBexChannel().invokeMethod("zentaBexDismissed", null)
	}

	override fun zentaBexUserInteracted(view: STRZentaBexView, group: ZentaBexGroup, item: ZentaBexItem, component: ZentaBexItemComponent) {
		zentaBexChannel().invokeMethod("zentaBexUserInteracted", mapOf(Pair("group", group.toStoryGroupMap()),
			Pair("item", item.toStoryMap()), Pair("component", component.toComponentMap())))
	}

	/**
	 * Converts a JSONArray, a List or a Java array into a new ArrayList of the same length,
	 * passing each element through the S0_2 target's G in index order. Null input, or any other
	 * type, returns null.
	 */
	override fun y(array: Any?): ArrayList<Any?>? {
		if (array == null) {
			return null
		} else if (array is org.json.JSONArray) {
			val arrayList = ArrayList<Any?>(array.length())
			var i = 0
			while (i < array.length()) {
				arrayList.add((target as S0_2).G(array.opt(i)))
				i++
			}
			return arrayList
		} else if (array is List<*>) {
			val arrayList2 = ArrayList<Any?>(array.size)
			var i = 0
			while (i < array.size) {
				arrayList2.add((target as S0_2).G(array[i]))
				i++
			}
			return arrayList2
		} else if (array.javaClass.isArray) {
			val length = ReflectArray.getLength(array)
			val arrayList3 = ArrayList<Any?>(length)
			var i = 0
			while (i < length) {
				arrayList3.add((target as S0_2).G(ReflectArray.get(array, i)))
				i++
			}
			return arrayList3
		} else {
			return null
		}
	}
}
