/*
 * Vertical-feed product list layer. bindLayer stores the layer, styles the adapter and fills it
 * with products. applySafeFrame sizes and positions the view and nests the edge-fade wrapper and
 * list inside it. animateIn reveals it. Both children are lazy and created by
 * FeedComponentFactory, and updateWishlistItem refreshes wishlist icons in the visible rows.
 */
package app.product

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import app.amani.helpers.ViewHelpers
import app.helpers.createSynchronizedLazy
import app.helpers.roundToPixels
import app.helpers.wrapItem

import app.animation.ComponentItem
import app.animation.SafeFrame
import app.animation.StoryActionHandler

import app.core.ViewStateUtils
import app.callbacks.FourArgAction

import app.display.ScreenMetrics

import app.dorralix.ColorWrapper
import app.dorralix.CartContext as LayerItem
import app.dorralix.ProductListLayer

import app.story.view.EdgeFadeLayout

import app.theme.ColorPalette

import com.fentavio.peltedor.R
import com.fentavio.peltedor.config.STRConfig
import com.fentavio.peltedor.data.managers.product.STRProductItem
import com.fentavio.peltedor.zentabex.config.PeltedorZentaBexConfig

internal class ZentaBexView(context: Context, val config: STRConfig) : ComponentItem(context), StoryActionHandler {

    override fun onStoryAction(layerItem: LayerItem, action: String) {
        ViewStateUtils.handleStoryAction(this, layerItem, action, null)
    }

    /**
     * Layer interaction events are served by the same callback used for user action clicks.
     */
    override fun getEventFlow(): LayerInteractionCallback = onUserActionClicked!!

    var titleVisible: Boolean = false
    var toast: Toast? = null
    
    lateinit var peltedorLayer: ProductListLayer
    
    
    var onDismissed: ItemsCallback? = null
    var onCtaClicked: FourArgAction? = null

    private val storyViewLazy = createSynchronizedLazy(FeedComponentFactory(context, this, 1))

    private val edgeFadeLayoutLazy = createSynchronizedLazy(FeedComponentFactory(context, this, 0))

    fun getStoryView(): ActionCallback {
        return storyViewLazy.value as ActionCallback
    }

    /**
     * The view stays invisible until animateIn, so layout changes here are not seen mid-way.
     */
    override fun applySafeFrame(safeFrame: SafeFrame) {
        visibility = INVISIBLE

        val width = safeFrame.getWidth()
        val height = safeFrame.getHeight()

        // A full-height layer is treated as unset and shrunk to 14%.
        val heightPercentage = if (layerLayout().heightPercent == 100f) 14f else layerLayout().heightPercent

        // E.g. 50% of a 1000 px frame gives 500 px.
        val widthInPx = roundToPixels(layerLayout().widthPercent / 100.0 * width)
        
        val config = config
        val hasSidebar = config is PeltedorZentaBexConfig && config.hasSidebar()
        
        val widthMinusSidebar = if (hasSidebar) {
             // With a sidebar the width loses 80% of the arrow-height dimension.
             widthInPx - (resources.getDimensionPixelSize(R.dimen.peltedor_shoppable_tooltip_arrow_height) * 0.8f).toInt()
        } else {
            widthInPx
        }

        val heightInPx = roundToPixels(heightPercentage / 100.0 * height)

        val feedWidthParams = FrameLayout.LayoutParams(
            widthMinusSidebar,
            heightInPx
        ).apply {
            leftMargin = layerLayout().getPosition().x
            gravity = Gravity.NO_GRAVITY
        }

        // Without an explicit vertical position the feed sits at the bottom of the screen, above the margin
        val marginBottomId = if (config.story.isTitleVisible) 2131165658 else 2131165659
        // The resource id follows the config's title flag, but whether it is used at all follows
        // the titleVisible field.
        val marginBottom = if (titleVisible) {
            resources.getDimensionPixelSize(marginBottomId)
        } else {
            (ScreenMetrics.getScreenSize().height() * 0.025).toInt()
        }
        // A y of 0 is treated as unset. E.g. screen 2000, height 280 and margin 50 give a top
        // margin of 1670.
        val topMargin = if (layerLayout().getPosition().y != 0) {
            layerLayout().getPosition().y
        } else {
            ScreenMetrics.getScreenSize().height() - heightInPx - marginBottom
        }
        feedWidthParams.topMargin = topMargin
        
        layoutParams = feedWidthParams

        // Rows take the full feed height.
        getStoryView().productAdapter.itemHeight = heightInPx

        // Nests this view, then the edge-fade wrapper, then the list, each filling its parent.
        // This must follow the sizing above.
        ViewHelpers.moveViewWithParams(container = this, itemView = edgeFadeLayoutLazy.value as EdgeFadeLayout, layoutParams = ViewGroup.LayoutParams::class.java.getConstructor(Int::class.java, Int::class.java).newInstance(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        ViewHelpers.moveViewWithParams(container = edgeFadeLayoutLazy.value as EdgeFadeLayout, itemView = getStoryView(), layoutParams = ViewGroup.LayoutParams::class.java.getConstructor(Int::class.java, Int::class.java).newInstance(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun hide() {
        visibility = INVISIBLE
        toast?.cancel()
        toast = null
    }

    /**
     * Children are removed here and re-added by the next applySafeFrame.
     */
    override fun reset() {
        super.reset()
        removeAllViews()
        toast?.cancel()
        toast = null
    }

    /**
     * Both animations wait 400 ms. The view slides up 100 px over 400 ms and fades in over 600 ms,
     * and the set shares one interpolator.
     */
    override fun animateIn() {
        visibility = VISIBLE
        val slideAnim = TranslateAnimation(0f, 0f, 100f, 0f).apply {
            duration = 400
            startOffset = 400
        }
        val opacityAnim = AlphaAnimation(0f, 1f).apply {
            duration = 600
            startOffset = 400
        }
        val slideAnimationSet = AnimationSet(true)
        slideAnimationSet.addAnimation(slideAnim)
        slideAnimationSet.addAnimation(opacityAnim)
        startAnimation(slideAnimationSet)
    }

    /**
     * Scans only the positions between the layout manager's two bounds, or just position 0 when
     * the list has no LinearLayoutManager.
     */
    fun updateWishlistItem(item: STRProductItem?) {
        val layoutManager = getStoryView().layoutManager as? LinearLayoutManager
        val from = layoutManager?.findFirstVisibleItemPosition() ?: 0
        val to = layoutManager?.findLastVisibleItemPosition() ?: 0
        for (i in from..to) {
            val holder = getStoryView().findViewHolderForAdapterPosition(i) as? ProductViewHolder
            val wishlistView = holder?.productView as? ProductWishlistView
            // Matches by productId. A null item matches cells whose product or id is null.
            if (wishlistView?.product?.productId == item?.productId && wishlistView != null) {
                wishlistView.updateWishlistIcon(
                    item = item,
                    iconResource = wishlistView.iconStyle,
                    isLoading = false,
                )
            }
        }
    }

    fun bindLayer(peltedorLayerItem: LayerItem) {
        // A layer of another type returns here and keeps all earlier state.
        val productListLayer = peltedorLayerItem.layer as? ProductListLayer ?: return
        
        peltedorLayer = productListLayer
        layerItem = peltedorLayerItem
        dorraLixItem = peltedorLayerItem.dorraLixItem

        // Unset colors fall back to defaults, the three display flags default to true, and hasSeen
        // defaults to false.
        getStoryView().productAdapter.layerStyle = ProductListItemEntity(
            (peltedorLayer.borderColor ?: ColorPalette.COLOR_EEEEEE.toColorWrapper()).color,
            (peltedorLayer.bgColor ?: ColorWrapper(-1)).color,
            (peltedorLayer.textColor ?: ColorWrapper(-16777216)).color,
            (peltedorLayer.buttonBgColor ?: ColorWrapper(-16777216)).color,
            (peltedorLayer.buttonTextColor ?: ColorWrapper(-1)).color,
            (peltedorLayer.oldPriceColor ?: ColorPalette.COLOR_9E9E9E.toColorWrapper()).color,
            peltedorLayer.cBText ?: "",
            peltedorLayer.isPriceVisible ?: true,
            peltedorLayer.isSPriceVisible ?: true,
            peltedorLayer.isTitleVisible ?: true,
            dorraLixItem?.isWishlistIconVisible ?: false,
            dorraLixItem?.wishlistRemovedMessage,
            dorraLixItem?.wishlistAddedMessage,
            dorraLixItem?.wishlistIconResources(),
        )

        // products come from the story item when present, otherwise they are built from the layer entries
        val currentDorraLixItem = dorraLixItem
        val productList = if (currentDorraLixItem == null) {
            peltedorLayer.sProducts?.map {
                // Layer entries become items with empty ids and a zero price, keeping title, url,
                // images and formatted prices.
                wrapItem(
                    STRProductItem("", "", it.title ?: "", it.url ?: "", "", 0f, null, "", it.images, emptyList()).apply {
                        this.formattedPrice = it.formattedPrice
                        this.formattedSalesPrice = it.formattedSalesPrice
                    }
                )
            }
        } else {
            currentDorraLixItem.productList()
        }
        // hand a mutable copy of the products to the adapter
        val productItemList = (productList ?: emptyList()).toMutableList()
        getStoryView().productAdapter.products = productItemList
        
        // Signals load only after the adapter holds its products.
        onLayerLoad().invoke()
    }
}
