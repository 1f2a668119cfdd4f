/*
 * Places a PeltedorAdView inside a story layer. setAd must run first. It takes the ad view from the
 * cart's AdViewHolder content, wires its action clicks, marks the layer loaded and calls
 * onAdLoaded 200 ms later. layoutAd then sizes this layout from the cart percentages of the safe
 * frame and moves the ad view in at full size.
 */
package app.animation

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import app.cart.ui.ViewBuilderAction
import app.core.ViewStateUtils
import app.amani.helpers.ViewHelpers
import app.math.LayoutMath
import app.dorralix.CartContext
import app.dorralix.AdViewHolder
import com.fentavio.peltedor.ad.PeltedorAdView

/**
 * Hosts a Peltedor ad view inside a story layer and lays it out within the safe frame.
 */
class PeltedorAdLayout(context: Context) : ComponentItem(context), StoryActionHandler {

    var adView: PeltedorAdView? = null

    override fun getEventFlow(): Hf.f = onUserActionClicked!!

    lateinit var onAdLoaded: Hf.a_2

    override fun onStoryAction(cart: CartContext, actionCommand: String) {
        ViewStateUtils.performAction(this, cart, actionCommand, null)
    }

    override fun resumeAd() {
        adView?.resume()
    }

    public override fun layoutAd(safeFrame: SafeFrame) {
        // Until setAd has supplied an ad, layoutAd leaves the layout untouched.
        val adView = adView ?: return

        layoutParams = FrameLayout.LayoutParams(
            LayoutMath.percentOf(
                cartContext.w,
                100f,
                safeFrame.width
            ),
            LayoutMath.percentOf(
                cartContext.h,
                100f,
                safeFrame.height
            )
        ).apply {
            marginStart = cartContext.positionPoint().x
            topMargin = cartContext.positionPoint().y
        }

        // Zero specs are unspecified specs, so the layout measures itself with its new params
        // before the ad view is moved in.
        measure(0, 0)

        ViewHelpers.moveViewWithParams(
            this,
            adView,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            ))
    }

    fun setAd(cart: CartContext) {
        // Content that is not an AdViewHolder is ignored, and cartContext and adView stay
        // unchanged.
        val peltedorAd = cart.layerContent as? AdViewHolder ?: return
        cartContext = cart
        adView = peltedorAd.adView
        adView?.setOnActionClicked(ViewBuilderAction(14, this, cart))
        onLayerLoaded()
        // onAdLoaded must be assigned before this delayed call fires, 200 ms after setAd.
        Handler(Looper.getMainLooper()).postDelayed({
            onAdLoaded()
        }, 200)
    }

    override fun pause() {
        adView?.pause()
    }

    override fun resume() {
        adView?.resume()
    }

    override fun reset() {
        super.reset()
        removeAllViews()
        // The action listener is cleared before the ad is reset and released, so the ad no longer
        // holds this layout's ViewBuilderAction.
        adView?.setOnActionClicked(null)
        adView?.reset()
        adView = null
    }
}
