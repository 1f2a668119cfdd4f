/*
 * The promo code layer of a story: a box with the code (contentView) which, tapped, copies the
 * code and shows a notice (promoView) that refreshLayout hides again after hideDelay. Setting the
 * layer item builds the views and reports the layer rendered, then loaded (onActionComplete).
 */
package app.animation

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import app.dorralix.CartContext
import app.dorralix.PromoCodeLayer
import app.helpers.createSynchronizedLazy

open class PopupContainerView(context: Context) : ComponentItem(context) {

    lateinit var peltedorLayer: PromoCodeLayer

    var onActionComplete: () -> Any? = {}

    val handler: Lazy<Handler> = createSynchronizedLazy { Handler(Looper.getMainLooper()) }
    var hideDelay = 2000L

    private val contentViewLazy = createSynchronizedLazy(LayerViewFactory(context, this, 0))
    private val promoViewLazy = createSynchronizedLazy(LayerViewFactory(context, this, 1))
    private val codeText = TextView(context).apply { gravity = Gravity.CENTER }

    fun contentView(): View = contentViewLazy.value as View

    fun promoView(): View = promoViewLazy.value as View

    override fun setLayerItem(item: CartContext) {
        super.setLayerItem(item)
        peltedorLayer = item.content as PromoCodeLayer
        codeText.text = peltedorLayer.code
        (contentView() as RelativeLayout).addView(codeText, RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(contentView(), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(promoView(), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        onLayerLoaded()
        onActionComplete()
    }

    /** Fades the copied notice out again. */
    fun refreshLayout() {
        promoView().animate().setDuration(300L).alpha(0f).withEndAction { promoView().visibility = View.INVISIBLE }
    }
}
