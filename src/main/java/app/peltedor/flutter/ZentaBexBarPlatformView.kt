/*
 * The vertical feed's group bar as a Flutter platform view: a feed view (STRZentaBexView) that
 * keeps the configured list orientation, set up from the creation arguments (FeedViewArgs), its
 * reels list built from the bar setting they give. Calls
 * on the view's channel are handled by PeltedorChannelHandler (kind 0); its events and product events go to
 * the Flutter side through BridgeDispatcher (kind 5), and the cart and wishlist changes it asks the
 * host about wait here, by response id, for the answer.
 */
package app.peltedor.flutter

import android.content.Context
import android.view.View
import bridge.adapter.BridgeDispatcher
import com.fentavio.peltedor.data.managers.product.STRCart
import com.fentavio.peltedor.data.managers.product.STRCartEventResult
import com.fentavio.peltedor.data.managers.product.STRProductItem
import com.fentavio.peltedor.data.managers.product.STRWishlistEventResult
import com.fentavio.peltedor.zentabex.core.STRZentaBexView
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView

class ZentaBexBarPlatformView(context: Context, messenger: BinaryMessenger, viewId: Int, args: Any?) : PlatformView {
    val methodChannel = MethodChannel(messenger, "$VIEW_TYPE/$viewId")
    val cartCallbacks = HashMap<String, Pair<((STRCart?) -> Unit)?, ((STRCartEventResult) -> Unit)?>>()
    val wishlistCallbacks = HashMap<String, Pair<((STRProductItem?) -> Unit)?, ((STRWishlistEventResult) -> Unit)?>>()
    private val barView = object : STRZentaBexView(context) {}

    init {
        methodChannel.setMethodCallHandler(PeltedorChannelHandler(this, 0))
        barView.peltedorZentaBexProductListener = BridgeDispatcher(this, 5)
        barView.peltedorZentaBexListener = BridgeDispatcher(this, 5)
        barView.peltedorZentaBexInit = FeedViewArgs.init(args)
        barView.settings = FeedViewArgs.barSetting(context, barView.peltedorZentaBexInit.config)
        barView.setupView()
    }

    fun view(): STRZentaBexView = barView

    override fun getView(): View = barView

    // The view is gone: its player closes and nothing more goes out on its channel.
    override fun dispose() {
        methodChannel.setMethodCallHandler(null)
        barView.peltedorZentaBexListener = null
        barView.peltedorZentaBexProductListener = null
        barView.closeStory()
    }

    companion object {
        const val VIEW_TYPE = "peltedor_flutter/zentabex_bar_view"
    }
}
