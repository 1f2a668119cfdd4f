/*
 * Base of every story layer view: a frame layout that holds its layer (cartContext) and the story's
 * safe frame, and takes the calls the player makes on all layers of a story (time set and update,
 * show, hide, pause, resume, reset, clear, release, snapshot). A layer overrides what it does; here
 * applySafeFrame places the layer in its box on the frame, the playback calls do nothing, show
 * animates the layer in, hide makes it invisible, reset, clear and release stop its animations
 * (clearViews), and a snapshot draws the layer into a bitmap. onLayerLoaded tells the player the layer has loaded.
 */
package app.animation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import app.dorralix.CartContext
import app.dorralix.PeltedorDorraLixItem
import app.story.analytics.AnalyticsEvent
import com.fentavio.peltedor.StoryComponent
import kotlinx.serialization.json.JsonObject

abstract class ComponentItem(context: Context) : layer.LayerView(context) {

    lateinit var cartContext: CartContext

    /** Called by the owning story once this layer has loaded. */
    var onLayerLoad: () -> Any? = {}

    /**
     * Reports a reaction on the layer: the event, the layer, its component, payload and result
     * callback. A layer the loader gives no reaction callback (the emoji bar) reports to no one.
     */
    var onUserReaction: (AnalyticsEvent, CartContext, StoryComponent?, JsonObject?, Any?) -> Unit = { _, _, _, _, _ -> }

    /** Opens the layer's action: the layer, the action link and the products it names. */
    var onUserActionClicked: Hf.f? = null

    var onUserInteractionStarted: () -> Any? = {}

    var onUserInteractionEnded: () -> Any? = {}

    /** Called when the layer's content could not be loaded. */
    var onLayerLoadFail: () -> Any? = {}

    /** The product layer whose products and wishlist settings this layer shows, if any. */
    var dorraLixItem: PeltedorDorraLixItem? = null

    /** The frame the story draws in; setting it lays the layer out again. */
    var safeFrame: SafeFrame? = null
        set(value) {
            field = value
            if (value != null) {
                applyFrame(value)
                refresh()
            }
        }

    fun layerItem(): CartContext = cartContext

    /** Takes the layer to show; a layer view builds its views from it and reports its load. */
    open fun setLayerItem(item: CartContext) {
        cartContext = item
    }

    fun cartContext(): CartContext = cartContext

    fun onLayerLoad(): () -> Any? = onLayerLoad

    fun onLayerLoaded() {
        onLayerLoad.invoke()
    }

    fun onLayerLoadFailed() {
        onLayerLoadFail()
    }

    /**
     * Places the layer in its box on the frame: (x, y, w, h) percent of the safe frame, turned by
     * its rotation. A layer that lays itself out (text, product list) overrides it.
     */
    open fun applySafeFrame(safeFrame: SafeFrame) {
        val box = cartContext
        val params = LayoutParams((safeFrame.width * box.w / 100f).toInt(), (safeFrame.height * box.h / 100f).toInt())
        rotation = box.rotation
        applyFrame(params, box.x, box.y, safeFrame.positionX, safeFrame.positionY)
    }

    fun applyFrame(safeFrame: SafeFrame) = applySafeFrame(safeFrame)

    /** Places the layer at (x, y) percent of the safe frame whose top left is (frameX, frameY). */
    fun applyFrame(params: LayoutParams, x: Float, y: Float, frameX: Float, frameY: Float) {
        val frame = safeFrame ?: return
        params.leftMargin = (frameX + frame.width * x / 100f).toInt()
        params.topMargin = (frameY + frame.height * y / 100f).toInt()
        layoutParams = params
    }

    fun refresh() = requestLayout()

    open fun layoutAd(safeFrame: SafeFrame) {}

    open fun resumeAd() {}

    open fun onTimeSet(time: Long) {}

    open fun onTimeUpdate(time: Long) {}

    open fun animateIn() {}

    open fun show() {
        visibility = VISIBLE
        animateIn()
    }

    open fun hide() {
        visibility = INVISIBLE
    }

    /** Hides the layer at once, then runs onHidden. */
    fun performHide(onHidden: (() -> Unit)?) {
        visibility = INVISIBLE
        onHidden?.invoke()
    }

    open fun clearViews() = clearAnimation()

    open fun pause() {}

    open fun resume() {}

    open fun reset() = clearViews()

    open fun clear() = clearViews()

    open fun release() = reset()

    /** The layer leaves its story (its time is over): it lets go of what it holds, then its page removes it. */
    override fun detach() = release()

    /** The layer as drawn, or null before it has a size. */
    fun snapshot(): Bitmap? {
        if (width <= 0 || height <= 0) return null
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { draw(Canvas(it)) }
    }
}
