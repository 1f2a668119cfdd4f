/*
 * The vertical feed as a Flutter platform view: a PeltedorZentaBexView set up from the creation
 * arguments (FeedViewArgs). Calls on the view's channel are handled by PeltedorChannelHandler
 * (kind 2); the feed's events and product events go to the Flutter side through BridgeDispatcher, and the
 * cart and wishlist changes it asks the host about wait here, by response id, for the answer.
 */
package app.peltedor.flutter

import android.content.Context
import android.view.View
import bridge.adapter.BridgeDispatcher
import com.fentavio.peltedor.data.managers.product.STRCart
import com.fentavio.peltedor.data.managers.product.STRCartEventResult
import com.fentavio.peltedor.data.managers.product.STRProductItem
import com.fentavio.peltedor.data.managers.product.STRWishlistEventResult
import com.fentavio.peltedor.zentabex.PeltedorZentaBexView
import com.fentavio.peltedor.zentabex.core.STRZentaBexView
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView

class ZentaBexPlatformView(context: Context, messenger: BinaryMessenger, viewId: Int, args: Any?) : PlatformView {
    val methodChannel = MethodChannel(messenger, "$VIEW_TYPE/$viewId")
    val cartCallbacks = HashMap<String, Pair<((STRCart?) -> Unit)?, ((STRCartEventResult) -> Unit)?>>()
    val wishlistCallbacks = HashMap<String, Pair<((STRProductItem?) -> Unit)?, ((STRWishlistEventResult) -> Unit)?>>()
    private val feedView = PeltedorZentaBexView(context)

    init {
        methodChannel.setMethodCallHandler(PeltedorChannelHandler(this, 2))
        feedView.peltedorZentaBexProductListener = BridgeDispatcher(this, 6)
        feedView.peltedorZentaBexListener = BridgeDispatcher(this, 6)
        feedView.peltedorZentaBexInit = FeedViewArgs.init(args)
    }

    fun view(): STRZentaBexView = feedView

    override fun getView(): View = feedView

    // The view is gone: its player closes and nothing more goes out on its channel.
    override fun dispose() {
        methodChannel.setMethodCallHandler(null)
        feedView.peltedorZentaBexListener = null
        feedView.peltedorZentaBexProductListener = null
        feedView.closeStory()
    }

    companion object {
        const val VIEW_TYPE = "peltedor_flutter/zentabex_view"
    }
}
