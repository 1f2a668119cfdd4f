/*
 * The story player as a Flutter platform view: a story view (StoryView) set up from the creation
 * arguments as the feed view is ({"peltedorId", "language", "userData", ...}: FeedViewArgs). Calls
 * on the view's channel are handled by PeltedorChannelHandler (kind 1); the view's story and product
 * events go to the Flutter side through BridgeDispatcher, and the cart and wishlist changes it asks
 * the host about wait here, by response id, for the answer.
 */
package app.peltedor.flutter

import android.content.Context
import android.view.View
import bridge.adapter.BridgeDispatcher
import com.fentavio.peltedor.data.managers.product.STRCart
import com.fentavio.peltedor.data.managers.product.STRCartEventResult
import com.fentavio.peltedor.data.managers.product.STRProductItem
import com.fentavio.peltedor.data.managers.product.STRWishlistEventResult
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.platform.PlatformView
import storyview.StoryView

class StoryPlayerPlatformView(context: Context, messenger: BinaryMessenger, viewId: Int, args: Any?) : PlatformView {
    val methodChannel = MethodChannel(messenger, "$VIEW_TYPE/$viewId")
    val cartCallbacks = HashMap<String, Pair<((STRCart?) -> Unit)?, ((STRCartEventResult) -> Unit)?>>()
    val wishlistCallbacks = HashMap<String, Pair<((STRProductItem?) -> Unit)?, ((STRWishlistEventResult) -> Unit)?>>()
    private val storyView = StoryView(context)

    init {
        methodChannel.setMethodCallHandler(PeltedorChannelHandler(this, 1))
        storyView.peltedorListener = BridgeDispatcher(this, 4)
        storyView.peltedorProductListener = BridgeDispatcher(this, 4)
        storyView.peltedorInit = FeedViewArgs.playerInit(args)
    }

    fun view(): StoryView = storyView

    override fun getView(): View = storyView

    // The view is gone: its player closes and nothing more goes out on its channel.
    override fun dispose() {
        methodChannel.setMethodCallHandler(null)
        storyView.peltedorListener = null
        storyView.peltedorProductListener = null
        storyView.player?.dismiss()
    }

    companion object {
        const val VIEW_TYPE = "peltedor_flutter/story_player_view"
    }
}
