/*
 * Runs one of several operations on a bound receiver, chosen by the integer variant: it forwards a
 * story change to a StoryPresenter, pushes playback progress into a ZentaBexView, checks
 * nullability for a serialization descriptor, or builds interactive layer views for a StoryLayout
 * or a StoryLayerLayout. The two layer-building paths make up most of the code and run the same
 * steps. First they post work for one list of layers to the layout's view registry and, if
 * enabled, reset the layout's load and render counters. Then they walk the other list, create one
 * view per recognised layer type, register it, wire its callbacks to the layout and hand it its
 * layer item. They stop early, resetting every registered view, once the layout reports a failed
 * load. Receiver and arguments are cast with as, so the variant must be paired with a matching
 * receiver and argument types or the call throws ClassCastException.
 */
package app.feed

import android.view.Gravity
import app.animation.ComponentItem
import app.animation.PeltedorView
import app.animation.ReactionCallbackHandler
import app.animation.ButtonHolder
import app.animation.ActionLambda
import app.animation.BooleanToggleAction
import app.animation.ButtonLayerView
import app.animation.CommentLayerView
import app.animation.CountdownLayerView
import app.animation.EmojiLayerView
import app.animation.EventForwarder
import app.animation.FlagSetterAction
import app.animation.ImageLayerView
import app.animation.ImageQuizLayerView
import app.animation.ItemCallback
import app.animation.LinkLayerView
import app.animation.LoadState
import app.animation.ProductCatalogLayerView
import app.animation.ProductTagLayerView
import app.animation.PromoCodeLayerView
import app.animation.QuizLayerView
import app.animation.RatingLayerView
import app.animation.SafeFrame
import app.animation.SwipeActionLayerView
import app.animation.TextLayerView
import app.animation.VideoLayerView
import app.animation.VisibilityToggleAction
import app.core.TextStyler
import app.dispatch2.StoryLambda
import app.story.ui.StoryPresenter
import app.dispatch2.SwitchLambda
import app.cart.ui.ViewBuilderAction
import app.lazy.DeferredCallback
import app.productcard.ProductCardLayerView
import app.dorralix.ButtonLayer
import app.dorralix.CommentLayer
import app.dorralix.CountdownLayer
import app.dorralix.EmojiLayer
import app.dorralix.ImageLayer
import app.dorralix.PeltedorImageQuizLayer
import app.dorralix.LinkLayer
import app.dorralix.PollLayer
import app.dorralix.ProductCardLayer
import app.dorralix.ProductCatalogLayer
import app.dorralix.ProductListLayer
import app.product.ZentaBexView as ProductListLayerView
import app.dorralix.ProductTagLayer
import app.dorralix.PromoCodeLayer
import app.dorralix.QuizLayer
import app.dorralix.RatingLayer
import app.dorralix.DaldeLia2
import app.dorralix.Story2
import app.dorralix.CartContext
import app.dorralix.SwipeActionLayer
import app.dorralix.TextLayer
import app.dorralix.VideoLayer
import kotlinx.serialization.descriptors.SerialDescriptor
import app.serial.json.ElementNullTracker
import app.story.view.AnalyticsEventForwarder
import app.story.view.BooleanStateAction
import app.story.view.LayerItemCallback
import app.story.view.PlayerState
import app.story.view.StoryFlagAction
import app.story.view.StoryItemViewHolder
import app.story.view.StoryLayout
import app.story.view.StoryLayoutCallback
import app.story.view.ViewCallbackRunner
import app.story.view.VisibilityAction
import app.zentabex.ZentaBexView
import app.zentabex.currentPosition
import app.zentabex.storyItem
import com.fentavio.peltedor.R
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound function reference; [variant] selects which receiver method it stands for.
class LayerLoadTask(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>?,
    name: String?,
    signature: String?,
    flags: Int,
    val variant: Int
) : FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function2<Any?, Any?, Any?> {

    /**
     * The branch depends on variant alone, and p1 and p2 are cast inside each branch, so their
     * expected types change with the variant. Every branch returns Unit except variant 4, which
     * returns a Boolean.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (variant) {
            // Variants 0 and 1, and any value not matched below, all do the same thing: they pass
            // p1 as a story group and p2 as a story item to the presenter's onStoryChanged.
            0 -> {
                (this.receiver as StoryPresenter).onStoryChanged(p1 as DaldeLia2, p2 as Story2)
                // Unit is returned explicitly because invoke must yield Any? under the Function2
                // contract.
                return Unit
            }
            1 -> {
                (this.receiver as StoryPresenter).onStoryChanged(p1 as DaldeLia2, p2 as Story2)
                return Unit
            }
            // Playback progress: p1 becomes the item's current time and p2 its duration. Both are
            // accepted as any Number and widened to Long, so an Int 1500 and a Long 1500 give the
            // same 1500L.
            2 -> {
                var l1 = (p1 as Number).toLong()
                var l2 = (p2 as Number).toLong()
                val zentaBexView = this.receiver as ZentaBexView
                // Safe calls leave both fields untouched when the view has no story item, but the
                // layout lookup below still runs and still forwards the progress.
                zentaBexView.storyItem?.currentTime = l1
                zentaBexView.storyItem?.duration = l2

                /* Find playing layer and apply events */
                val feedList = zentaBexView.feedList
                // Only the layout at the list's current position is looked up, so only that page
                // receives onProgress; layouts at other positions are not told.
                val layout = feedList.findStoryLayout(feedList.currentPosition)
                // When no layout is bound at that position, the progress is dropped without error
                // and the item's timing fields keep the values set above.
                if (layout != null) {
                    layout.progressHandler.onProgress(l1, l2)
                }

                return Unit
            }
            // Layer building for a StoryLayout: views are created for the layers in p1, while each
            // layer in p2 only has a SwitchLambda posted for it.
            3 -> {
                val list_old = p1 as List<CartContext>
                val list_new = p2 as List<CartContext>
                val storyLayout = this.receiver as StoryLayout
                // Each SwitchLambda captures one layer and the layout and is handed to the
                // registry's post. The registry is read again on every pass, so a null registry
                // just skips every element of this list.
                for (next in list_new) {
                    val registry = storyLayout.itemGroup ?: continue
                    registry.withItemMap(SwitchLambda(6, next, storyLayout))
                }
                // When counting is on, both counters are replaced with fresh AtomicIntegers equal
                // to the size of the list being built. For example, 4 layers give 4 pending loads
                // and 4 pending renders. The size includes layers that later get no view, such as
                // an unknown type or a catalog or comment layer without a story group.
                if (storyLayout.isWaiting) {
                    storyLayout.pendingTrueCount = AtomicInteger(list_old.size)
                    storyLayout.pendingFalseCount = AtomicInteger(list_old.size)
                }
                // Views are created in list order, and the failure state is checked before each
                // layer. A failure state set while earlier layers were being set up therefore
                // stops creation of the rest.
                for (next2 in list_old) {
                    if (storyLayout.state == PlayerState.LoadFailed) {
                        // Loading has failed: reset every view added so far and stop
                        val registry = storyLayout.itemGroup
                        if (registry != null) {
                            // Iteration holds the views map's own monitor, so code that changes
                            // the map under the same lock cannot interleave with the loop. Every
                            // value must be an ActionItem or the cast throws.
                            synchronized(registry.itemMap as LinkedHashMap<*, *>) {
                                val views = registry.itemMap as LinkedHashMap<*, *>
                                for (view in views.values) {
                                    (view as ComponentItem).reset()
                                }
                            }
                        }
                        // After the reset the whole loop ends, and layers not yet reached get no
                        // view.
                        break
                    }
                    // The view type is chosen from the item's layer payload. The if-else chain
                    // matches at most one class, and a payload of any other class is passed over
                    // without creating a view.
                    val layerConfig = next2.content
                    val assetLoader = storyLayout.assetLoader
                    val config = storyLayout.config
                    val context = storyLayout.context
                    // Each branch keeps the same order: create, register with addLayerView, attach
                    // callbacks, then call setLayerItem last. Because of this, every callback is
                    // already set when the view begins working with its item.
                    if (layerConfig is ImageLayer) {
                        val imageLayerView = ImageLayerView(context, config, assetLoader)
                        storyLayout.bindItem(next2, imageLayerView)
                        // Within this variant each callback class gets a different integer for
                        // each view type. For example, LayerItemCallback uses 2 for images, 4 for
                        // text and 1 for video. These integers are part of how the layout is
                        // called back and have to stay paired with the matching view.
                        imageLayerView.onUserActionClicked = LayerItemCallback(storyLayout, 2)
                        imageLayerView.onUserReaction = AnalyticsEventForwarder(storyLayout, 7)
                        imageLayerView.onLayerLoad = StoryLambda(12, storyLayout, imageLayerView)
                        imageLayerView.setLayerItem(next2)
                    } else if (layerConfig is TextLayer) {
                        // Text layers use StoryItemViewHolder and are set up inline below instead
                        // of through setLayerItem.
                        val textLayerView = StoryItemViewHolder(context, config)
                        storyLayout.bindItem(next2, textLayerView)
                        textLayerView.onUserActionClicked = LayerItemCallback(storyLayout, 4)
                        textLayerView.onUserReaction = AnalyticsEventForwarder(storyLayout, 9)
                        textLayerView.onLayerLoad = StoryLambda(15, storyLayout, textLayerView)
                        // Re-reads the payload as TextLayer so the view's peltedorLayer field holds
                        // the typed layer used by every styling step that follows.
                        val textLayer = next2.content as? TextLayer ?: continue
                        textLayerView.peltedorLayer = textLayer
                        textLayerView.layerItem = next2
                        // The typeface comes from the shared story config, not from the layer. The
                        // layer's bold and italic flags are then applied on top of it by
                        // TextStyler.
                        textLayerView.textView.typeface = textLayerView.config.story.interactiveTypeface
                        TextStyler.applyStyle(
                            textLayerView.textView,
                            textLayerView.peltedorLayer.isBold,
                            textLayerView.peltedorLayer.isItalic
                        )
                        // Only the colour value of the layer's textColor object is applied to the
                        // text view.
                        textLayerView.textView.setTextColor(textLayerView.peltedorLayer.textColor.color)
                        // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the dimension, which
                        // getDimension has already converted to pixels, is used as it is. This
                        // branch always starts from a fixed initial size and does not read the
                        // layer's textSize.
                        textLayerView.textView.setTextSize(
                            0,
                            textLayerView.context.resources.getDimension(R.dimen.st_story_text_layer_init_text_size)
                        )
                        textLayerView.textView.text = textLayerView.peltedorLayer.text
                        // The layer item's rotation is applied to the whole view, not just to the
                        // text inside it.
                        textLayerView.rotation = next2.rotation
                        // Horizontal gravity is looked up in the gravities map by the layer's
                        // alignment and OR-ed with CENTER_VERTICAL, so the text is always centred
                        // vertically. An alignment with no entry in the map makes the Number cast
                        // fail.
                        textLayerView.textView.gravity =
                            (textLayerView.gravities[textLayerView.peltedorLayer.alignment] as Number).toInt() or Gravity.CENTER_VERTICAL
                        // Text that does not fit is cut off with an ellipsis at its end, and
                        // elevation is cleared so the view draws no shadow of its own.
                        textLayerView.textView.ellipsize = android.text.TextUtils.TruncateAt.END
                        textLayerView.textView.elevation = 0.0f
                        // Readiness is signalled right here because all of the setup above runs
                        // synchronously; this branch has no setLayerItem to report it.
                        textLayerView.onLayerReady.invoke()
                    } else if (layerConfig is EmojiLayer) {
                        // Emoji taps are reported as the poll's votes are.
                        val emojiLayerView = EmojiLayerView(context, config)
                        storyLayout.bindItem(next2, emojiLayerView)
                        emojiLayerView.onUserReaction = AnalyticsEventForwarder(storyLayout, 6)
                        emojiLayerView.onLayerLoad = StoryLambda(13, storyLayout, emojiLayerView)
                        emojiLayerView.setLayerItem(next2)
                    } else if (layerConfig is ButtonLayer) {
                        val buttonLayerView = ButtonLayerView(context, config)
                        storyLayout.bindItem(next2, buttonLayerView)
                        buttonLayerView.onLayerLoad = StoryLambda(20, storyLayout, buttonLayerView)
                        // Button reactions go to ViewCallbackRunner and clicks to
                        // AnalyticsEventForwarder, both bound to the layout.
                        buttonLayerView.onLayerLoadFail = ViewCallbackRunner(storyLayout, 18)
                        buttonLayerView.onUserReaction = AnalyticsEventForwarder(storyLayout, 0)
                        buttonLayerView.setLayerItem(next2)
                    } else if (layerConfig is VideoLayer) {
                        // The story group may be null and is passed on as it is. The catalog and
                        // comment branches instead skip the layer when it is null.
                        val daldeLia = storyLayout.adapter
                        val videoLayerView = VideoLayerView(context, config, daldeLia, assetLoader)
                        storyLayout.bindItem(next2, videoLayerView)
                        // Load and playback changes both go to BooleanStateAction with the same
                        // layout and view and are told apart only by the last argument.
                        videoLayerView.onLayerLoad = BooleanStateAction(storyLayout, videoLayerView, 0)
                        videoLayerView.onPlaybackChange = BooleanStateAction(storyLayout, videoLayerView, 1)
                        videoLayerView.onLayerLoadFail = ViewCallbackRunner(storyLayout, 3)
                        videoLayerView.onUserActionClicked = LayerItemCallback(storyLayout, 1)
                        videoLayerView.onUserReaction = AnalyticsEventForwarder(storyLayout, 2)
                        // The story item is set before setLayerItem, so it is already present when
                        // the item is applied.
                        videoLayerView.storyItem = storyLayout.peltedorItem
                        videoLayerView.setLayerItem(next2)
                    } else if (layerConfig is PollLayer) {
                        // Poll, quiz, rating, swipe and promo views also receive the layout's
                        // asset loader along with context and config.
                        val pollLayerView = ButtonHolder(context, config, assetLoader)
                        storyLayout.bindItem(next2, pollLayerView)
                        pollLayerView.onUserReaction = AnalyticsEventForwarder(storyLayout, 6)
                        pollLayerView.onLayerLoad = StoryLambda(10, storyLayout, pollLayerView)
                        pollLayerView.setLayerItem(next2)
                    } else if (layerConfig is QuizLayer) {
                        val quizLayerView = QuizLayerView(context, config, assetLoader)
                        storyLayout.bindItem(next2, quizLayerView)
                        quizLayerView.onLayerLoad = StoryLambda(8, storyLayout, quizLayerView)
                        quizLayerView.onUserReaction = AnalyticsEventForwarder(storyLayout, 3)
                        quizLayerView.setLayerItem(next2)
                    } else if (layerConfig is ProductCatalogLayer) {
                        // Without a story group this layer is skipped: no view is created or
                        // registered, yet it still counts in the totals set before the loop.
                        val daldeLia = storyLayout.adapter ?: continue
                        // The catalog view also needs the current story item and the group id,
                        // which is why a missing group stops it here.
                        val catalogLayerView = ProductCatalogLayerView(
                            storyLayout.context,
                            storyLayout.peltedorItem,
                            daldeLia.id,
                            storyLayout.config,
                            storyLayout.assetLoader
                        )
                        storyLayout.bindItem(next2, catalogLayerView)
                        catalogLayerView.onLayerLoad = StoryLambda(18, storyLayout, catalogLayerView)
                        catalogLayerView.onUserReaction = AnalyticsEventForwarder(storyLayout, 12)
                        catalogLayerView.setLayerItem(next2)
                    } else if (layerConfig is RatingLayer) {
                        val ratingLayerView = RatingLayerView(context, config, assetLoader)
                        storyLayout.bindItem(next2, ratingLayerView)
                        ratingLayerView.onLayerLoad = StoryLambda(9, storyLayout, ratingLayerView)
                        ratingLayerView.onUserReaction = AnalyticsEventForwarder(storyLayout, 5)
                        // Rating interactions report both a start and an end to the layout through
                        // separate ViewCallbackRunner instances.
                        ratingLayerView.onUserInteractionStarted = ViewCallbackRunner(storyLayout, 6)
                        ratingLayerView.onUserInteractionEnded = ViewCallbackRunner(storyLayout, 7)
                        ratingLayerView.setLayerItem(next2)
                    } else if (layerConfig is ProductTagLayer) {
                        val productTagLayerView = ProductTagLayerView(context, config)
                        storyLayout.bindItem(next2, productTagLayerView)
                        productTagLayerView.onLayerLoad = StoryLambda(19, storyLayout, productTagLayerView)
                        productTagLayerView.onUserReaction = AnalyticsEventForwarder(storyLayout, 13)
                        productTagLayerView.onUserInteractionStarted = ViewCallbackRunner(storyLayout, 0)
                        productTagLayerView.onUserInteractionEnded = ViewCallbackRunner(storyLayout, 1)
                        // Product tags also report item selection, and their load failures go
                        // through LayerItemCallback like the image, video and link views.
                        productTagLayerView.onItemSelect = ViewCallbackRunner(storyLayout, 2)
                        productTagLayerView.onUserActionClicked = LayerItemCallback(storyLayout, 0)
                        // As with video, the story item is set before setLayerItem so that it is
                        // present when the item is applied.
                        productTagLayerView.storyItem = storyLayout.peltedorItem
                        productTagLayerView.setLayerItem(next2)
                        // Its point sits at the layer's place in the story's frame: 9:16 fitted into
                        // the layout (as the player's layers are) and centred, as the story's image is.
                        val frameWidth = minOf(storyLayout.width.toFloat(), storyLayout.height / 1.7777778f)
                        val frameHeight = minOf(storyLayout.height.toFloat(), storyLayout.width * 1.7777778f)
                        productTagLayerView.safeFrame = SafeFrame(frameWidth to frameHeight, (storyLayout.width - frameWidth) / 2f to (storyLayout.height - frameHeight) / 2f)
                    } else if (layerConfig is CountdownLayer) {
                        val countdownLayerView = CountdownLayerView(context, config)
                        storyLayout.bindItem(next2, countdownLayerView)
                        countdownLayerView.onLayerLoadFail = ViewCallbackRunner(storyLayout, 8)
                        // Countdown state changes and load completion both use StoryFlagAction on
                        // this view, with 0 for a state change and 1 for a load.
                        countdownLayerView.onStateChange = StoryFlagAction(storyLayout, countdownLayerView, 0)
                        countdownLayerView.onUserReaction = AnalyticsEventForwarder(storyLayout, 8)
                        countdownLayerView.onUserActionClicked = LayerItemCallback(storyLayout, 5)
                        countdownLayerView.onLayerLoad = StoryFlagAction(storyLayout, countdownLayerView, 1)
                        countdownLayerView.setLayerItem(next2)
                    } else if (layerConfig is ProductCardLayer) {
                        // The flag is set inside apply before the view is registered, so it is
                        // already true when addLayerView and setLayerItem run. The
                        // StoryLayerLayout path does not set it.
                        val productCardLayerView = ProductCardLayerView(context, config).apply {
                            this.inZentaBex = true
                        }
                        storyLayout.bindItem(next2, productCardLayerView)
                        productCardLayerView.onLayerLoad = StoryLambda(16, storyLayout, productCardLayerView)
                        productCardLayerView.onLayerLoadFail = ViewCallbackRunner(storyLayout, 11)
                        productCardLayerView.onUserReaction = AnalyticsEventForwarder(storyLayout, 10)
                        productCardLayerView.onUserInteractionStarted = ViewCallbackRunner(storyLayout, 14)
                        productCardLayerView.onUserInteractionEnded = ViewCallbackRunner(storyLayout, 16)
                        productCardLayerView.onUserActionClicked = LayerItemCallback(storyLayout, 6)
                        // Product card data requests are routed to the layout through
                        // DeferredCallback.
                        productCardLayerView.onDataRequest = DeferredCallback(storyLayout, 1)
                        productCardLayerView.setLayerItem(next2)
                    } else if (layerConfig is SwipeActionLayer) {
                        val swipeActionLayerView = SwipeActionLayerView(context, config, assetLoader)
                        storyLayout.bindItem(next2, swipeActionLayerView)
                        swipeActionLayerView.onUserReaction = AnalyticsEventForwarder(storyLayout, 1)
                        swipeActionLayerView.onLayerLoad = StoryLambda(7, storyLayout, swipeActionLayerView)
                        swipeActionLayerView.setLayerItem(next2)
                    } else if (layerConfig is PeltedorImageQuizLayer) {
                        val imageQuizLayerView = ImageQuizLayerView(context, config)
                        storyLayout.bindItem(next2, imageQuizLayerView)
                        imageQuizLayerView.onUserInteractionStarted = ViewCallbackRunner(storyLayout, 10)
                        imageQuizLayerView.onUserInteractionEnded = ViewCallbackRunner(storyLayout, 12)
                        imageQuizLayerView.onUserReaction = AnalyticsEventForwarder(storyLayout, 11)
                        imageQuizLayerView.onLayerLoad = StoryLambda(17, storyLayout, imageQuizLayerView)
                        // Image quiz selections go through ViewCallbackRunner, apart from its
                        // interaction start and end callbacks.
                        imageQuizLayerView.onItemSelect = ViewCallbackRunner(storyLayout, 17)
                        imageQuizLayerView.setLayerItem(next2)
                    } else if (layerConfig is CommentLayer) {
                        // Like the catalog branch, this skips the layer with no view when the
                        // layout has no story group.
                        val daldeLia = storyLayout.adapter ?: continue
                        // The comment view takes the story item and group, not the shared config
                        // or the asset loader.
                        val commentLayerView = CommentLayerView(context, storyLayout.peltedorItem, daldeLia)
                        storyLayout.bindItem(next2, commentLayerView)
                        commentLayerView.onLayerLoad = StoryLambda(14, storyLayout, commentLayerView)
                        commentLayerView.onLayerLoadFail = ViewCallbackRunner(storyLayout, 9)
                        commentLayerView.onUserReaction = AnalyticsEventForwarder(storyLayout, 14)
                        // Opening the comment input goes through SwitchLambda built with the
                        // layout and this view. Submission goes through StoryLayoutCallback.
                        commentLayerView.onInputOpen = SwitchLambda(8, storyLayout, commentLayerView)
                        commentLayerView.onUserInteractionStarted = ViewCallbackRunner(storyLayout, 13)
                        commentLayerView.onUserInteractionEnded = ViewCallbackRunner(storyLayout, 15)
                        commentLayerView.onSubmit = StoryLayoutCallback(storyLayout, 2)
                        commentLayerView.setLayerItem(next2)
                    } else if (layerConfig is LinkLayer) {
                        // Link views are built from context alone.
                        val linkLayerView = LinkLayerView(context)
                        storyLayout.bindItem(next2, linkLayerView)
                        linkLayerView.onLayerLoad = StoryLambda(11, storyLayout, linkLayerView)
                        // Link clicks are routed through SwitchLambda, like the posted work for
                        // new layers, but built with the layout and this view.
                        linkLayerView.onLinkClick = SwitchLambda(7, storyLayout, linkLayerView)
                        linkLayerView.onUserActionClicked = LayerItemCallback(storyLayout, 3)
                        linkLayerView.setLayerItem(next2)
                    } else if (layerConfig is PromoCodeLayer) {
                        val promoCodeLayerView = PromoCodeLayerView(context, config, assetLoader)
                        storyLayout.bindItem(next2, promoCodeLayerView)
                        // Load and action completion both use VisibilityAction on this view, with
                        // 0 for load and 1 for completion.
                        promoCodeLayerView.onLayerLoad = VisibilityAction(storyLayout, promoCodeLayerView, 0)
                        promoCodeLayerView.onActionComplete = VisibilityAction(storyLayout, promoCodeLayerView, 1)
                        promoCodeLayerView.onUserReaction = AnalyticsEventForwarder(storyLayout, 4)
                        promoCodeLayerView.onLayerLoadFail = ViewCallbackRunner(storyLayout, 5)
                        promoCodeLayerView.setLayerItem(next2)
                    } else if (layerConfig is ProductListLayer) {
                        val productListLayerView = ProductListLayerView(context, config)
                        storyLayout.bindItem(next2, productListLayerView)
                        productListLayerView.onLayerLoad = StoryLambda(16, storyLayout, productListLayerView)
                        productListLayerView.onUserInteractionStarted = ViewCallbackRunner(storyLayout, 0)
                        productListLayerView.onUserInteractionEnded = ViewCallbackRunner(storyLayout, 1)
                        productListLayerView.onUserActionClicked = LayerItemCallback(storyLayout, 7)
                        // Its wishlist taps go to the page (ProductEventHandler 1) through the layout.
                        productListLayerView.onCtaClicked = { event, product, onSuccess, onFail -> storyLayout.onSizeChanged?.invoke(event, product, onSuccess, onFail) }
                        // It lays itself out in the layout's frame (as the player page's layers do)
                        // before its load report can show it.
                        productListLayerView.setLayerItem(next2)
                        productListLayerView.safeFrame = SafeFrame(storyLayout.width.toFloat() to storyLayout.height.toFloat(), 0f to 0f)
                        productListLayerView.bindLayer(next2)
                    }
                }
                // This is reached either after the loop ends normally or after it breaks on a
                // failed load.
                return Unit
            }
            // Serialization check: p1 is a descriptor and p2 an element index. The result is true
            // only when the element is not optional and its own descriptor is nullable. For
            // example, a required field of type String? gives true, while an optional one, or a
            // required non-null field, gives false.
            4 -> {
                val descriptor = p1 as SerialDescriptor
                // The index may arrive as any Number and is narrowed to Int before it is used for
                // the descriptor lookups.
                val index = (p2 as Number).toInt()
                val tracker = this.receiver as ElementNullTracker
                val isNullableMissing =
                    !descriptor.isElementOptional(index) && descriptor.getElementDescriptor(index).isNullable
                // The result is stored on the tracker and also returned, so the caller and the
                // tracker see the same value from one call.
                tracker.isNullableMissing = isNullableMissing
                return isNullableMissing
            }
            // Same building steps as variant 3, but for a StoryLayerLayout, with its own callback
            // classes and a LoadState enum. It differs in the text view class, the text size
            // formula and the product card setup.
            5 -> {
                val list_old = p1 as List<CartContext>
                val list_new = p2 as List<CartContext>
                val storyLayerLayout = this.receiver as PeltedorView
                for (next in list_new) {
                    val registry = storyLayerLayout.layerViewRegistry ?: continue
                    // The registry is read again on every pass here too, so a null registry skips
                    // all posts and only the view building below runs.
                    registry.withItemMap(SwitchLambda(19, next, storyLayerLayout))
                }
                if (storyLayerLayout.countLayerLoads) {
                    // The same rule applies: both counters start at the full list size, including
                    // layers that later get no view.
                    storyLayerLayout.remainingLoadCount = AtomicInteger(list_old.size)
                    storyLayerLayout.remainingRenderCount = AtomicInteger(list_old.size)
                }
                for (next2 in list_old) {
                    // Failure is read from LoadState here, not from PlayerState, matching the
                    // state type this layout holds.
                    if (storyLayerLayout.loadState == LoadState.LoadFailed) {
                        // Loading has failed: reset every view added so far and stop
                        val registry = storyLayerLayout.layerViewRegistry
                        if (registry != null) {
                            // The same locking applies: the reset holds the views map's monitor,
                            // and every value must be an ActionItem.
                            synchronized(registry.itemMap as LinkedHashMap<*, *>) {
                                val views = registry.itemMap as LinkedHashMap<*, *>
                                for (view in views.values) {
                                    (view as ComponentItem).reset()
                                }
                            }
                        }
                        // No layer after the failure gets a view, and the counters keep the totals
                        // set before the loop.
                        break
                    }
                    val layerConfig = next2.content
                    val assetLoader = storyLayerLayout.assetLoader
                    val config = storyLayerLayout.config
                    val context = storyLayerLayout.context
                    if (layerConfig is ImageLayer) {
                        val imageLayerView = ImageLayerView(context, config, assetLoader)
                        storyLayerLayout.addLayerView(next2, imageLayerView)
                        // ItemCallback, EventForwarder and ViewBuilderAction play the roles that
                        // LayerItemCallback, AnalyticsEventForwarder and StoryLambda play in
                        // variant 3, but with their own integers.
                        imageLayerView.onUserActionClicked = ItemCallback(storyLayerLayout, 1)
                        imageLayerView.onUserReaction = EventForwarder(storyLayerLayout, 6)
                        imageLayerView.onLayerLoad = ViewBuilderAction(19, storyLayerLayout, imageLayerView)
                        imageLayerView.setLayerItem(next2)
                    } else if (layerConfig is TextLayer) {
                        // This layout uses TextLayerView rather than StoryItemViewHolder, but the
                        // inline setup steps are the same.
                        val textLayerView = TextLayerView(context, config)
                        storyLayerLayout.addLayerView(next2, textLayerView)
                        textLayerView.onUserActionClicked = ItemCallback(storyLayerLayout, 3)
                        textLayerView.onUserReaction = EventForwarder(storyLayerLayout, 8)
                        textLayerView.onLayerLoad = ViewBuilderAction(21, storyLayerLayout, textLayerView)
                        // If the payload were not a TextLayer, the view would stay registered with
                        // only its callbacks set.
                        val textLayer = next2.content as? TextLayer ?: continue
                        textLayerView.peltedorLayer = textLayer
                        textLayerView.layerItem = next2
                        textLayerView.textView.typeface = textLayerView.config.story.interactiveTypeface
                        TextStyler.applyStyle(
                            textLayerView.textView,
                            textLayerView.peltedorLayer.isBold,
                            textLayerView.peltedorLayer.isItalic
                        )
                        textLayerView.textView.setTextColor(textLayerView.peltedorLayer.textColor.color)
                        // Unlike variant 3, the size here grows with the layer's textSize: pixels
                        // = factor dimension × textSize + minimum dimension. For example, a factor
                        // of 2 px, a textSize of 10 and a minimum of 12 px give 32 px, and a
                        // textSize of 0 gives exactly the minimum.
                        val minTextSize =
                            textLayerView.context.resources.getDimension(R.dimen.st_story_text_layer_min_text_size)
                        val sizeFactor = textLayerView.peltedorLayer.textSize
                        // Unit 0 again means pixels, so the sum is applied without any further
                        // scaling.
                        textLayerView.textView.setTextSize(
                            0,
                            textLayerView.context.resources.getDimension(R.dimen.st_story_text_layer_text_multiple_factor) * sizeFactor + minTextSize
                        )
                        textLayerView.textView.text = textLayerView.peltedorLayer.text
                        textLayerView.rotation = next2.rotation
                        // Same gravity rule as the other path: the alignment must have an entry in
                        // gravities, and vertical centring is always added.
                        textLayerView.textView.gravity =
                            (textLayerView.gravities[textLayerView.peltedorLayer.alignment] as Number).toInt() or Gravity.CENTER_VERTICAL
                        textLayerView.textView.ellipsize = android.text.TextUtils.TruncateAt.END
                        textLayerView.textView.elevation = 0.0f
                        // Here too readiness is signalled directly once the synchronous styling is
                        // done.
                        textLayerView.onLayerReady.invoke()
                    } else if (layerConfig is EmojiLayer) {
                        val emojiLayerView = EmojiLayerView(context, config)
                        storyLayerLayout.addLayerView(next2, emojiLayerView)
                        emojiLayerView.onUserReaction = EventForwarder(storyLayerLayout, 5)
                        emojiLayerView.onLayerLoad = ViewBuilderAction(20, storyLayerLayout, emojiLayerView)
                        emojiLayerView.setLayerItem(next2)
                    } else if (layerConfig is ButtonLayer) {
                        val buttonLayerView = ButtonLayerView(context, config)
                        storyLayerLayout.addLayerView(next2, buttonLayerView)
                        buttonLayerView.onLayerLoad = ViewBuilderAction(27, storyLayerLayout, buttonLayerView)
                        // Button reactions go to ActionLambda in this layout, where the
                        // StoryLayout path uses ViewCallbackRunner.
                        buttonLayerView.onLayerLoadFail = ActionLambda(storyLayerLayout, 14)
                        buttonLayerView.onUserReaction = EventForwarder(storyLayerLayout, 13)
                        buttonLayerView.setLayerItem(next2)
                    } else if (layerConfig is VideoLayer) {
                        // The group may be null here as well and is passed to the video view
                        // unchanged.
                        val daldeLia = storyLayerLayout.daldeLia
                        val videoLayerView = VideoLayerView(context, config, daldeLia, assetLoader)
                        storyLayerLayout.addLayerView(next2, videoLayerView)
                        // Load and playback changes use FlagSetterAction, told apart by 0 and 1.
                        videoLayerView.onLayerLoad = FlagSetterAction(storyLayerLayout, videoLayerView, 0)
                        videoLayerView.onPlaybackChange = FlagSetterAction(storyLayerLayout, videoLayerView, 1)
                        videoLayerView.onLayerLoadFail = ActionLambda(storyLayerLayout, 18)
                        videoLayerView.onUserActionClicked = ItemCallback(storyLayerLayout, 0)
                        videoLayerView.onUserReaction = EventForwarder(storyLayerLayout, 1)
                        // The story item is set before setLayerItem, as in the other path.
                        videoLayerView.storyItem = storyLayerLayout.peltedorItem
                        videoLayerView.setLayerItem(next2)
                    } else if (layerConfig is PollLayer) {
                        val pollLayerView = ButtonHolder(context, config, assetLoader)
                        storyLayerLayout.addLayerView(next2, pollLayerView)
                        pollLayerView.onUserReaction = EventForwarder(storyLayerLayout, 5)
                        pollLayerView.onLayerLoad = ViewBuilderAction(16, storyLayerLayout, pollLayerView)
                        pollLayerView.setLayerItem(next2)
                    } else if (layerConfig is QuizLayer) {
                        val quizLayerView = QuizLayerView(context, config, assetLoader)
                        storyLayerLayout.addLayerView(next2, quizLayerView)
                        quizLayerView.onLayerLoad = ViewBuilderAction(10, storyLayerLayout, quizLayerView)
                        quizLayerView.onUserReaction = EventForwarder(storyLayerLayout, 2)
                        quizLayerView.setLayerItem(next2)
                    } else if (layerConfig is ProductCatalogLayer) {
                        // The catalog view needs the group id, so a missing group skips this layer
                        // while it still counts in the totals.
                        val daldeLia = storyLayerLayout.daldeLia ?: continue
                        val catalogLayerView = ProductCatalogLayerView(
                            storyLayerLayout.context,
                            storyLayerLayout.peltedorItem,
                            daldeLia.id,
                            storyLayerLayout.config,
                            storyLayerLayout.assetLoader
                        )
                        storyLayerLayout.addLayerView(next2, catalogLayerView)
                        catalogLayerView.onLayerLoad = ViewBuilderAction(26, storyLayerLayout, catalogLayerView)
                        catalogLayerView.onUserReaction = EventForwarder(storyLayerLayout, 11)
                        catalogLayerView.setLayerItem(next2)
                    } else if (layerConfig is RatingLayer) {
                        val ratingLayerView = RatingLayerView(context, config, assetLoader)
                        storyLayerLayout.addLayerView(next2, ratingLayerView)
                        ratingLayerView.onLayerLoad = ViewBuilderAction(12, storyLayerLayout, ratingLayerView)
                        ratingLayerView.onUserReaction = EventForwarder(storyLayerLayout, 4)
                        // Rating interaction start and end both report through ActionLambda.
                        ratingLayerView.onUserInteractionStarted = ActionLambda(storyLayerLayout, 2)
                        ratingLayerView.onUserInteractionEnded = ActionLambda(storyLayerLayout, 3)
                        ratingLayerView.setLayerItem(next2)
                    } else if (layerConfig is ProductTagLayer) {
                        val productTagLayerView = ProductTagLayerView(context, config)
                        storyLayerLayout.addLayerView(next2, productTagLayerView)
                        productTagLayerView.onLayerLoad = ViewBuilderAction(28, storyLayerLayout, productTagLayerView)
                        productTagLayerView.onUserReaction = EventForwarder(storyLayerLayout, 12)
                        productTagLayerView.onUserInteractionStarted = ActionLambda(storyLayerLayout, 15)
                        productTagLayerView.onUserInteractionEnded = ActionLambda(storyLayerLayout, 16)
                        // Product tag selection uses ActionLambda, and its load failures use
                        // ItemCallback.
                        productTagLayerView.onItemSelect = ActionLambda(storyLayerLayout, 17)
                        productTagLayerView.onUserActionClicked = ItemCallback(storyLayerLayout, 6)
                        // The story item is assigned before setLayerItem so the tag view has it
                        // when the item is applied.
                        productTagLayerView.storyItem = storyLayerLayout.peltedorItem
                        productTagLayerView.setLayerItem(next2)
                    } else if (layerConfig is CountdownLayer) {
                        val countdownLayerView = CountdownLayerView(context, config)
                        storyLayerLayout.addLayerView(next2, countdownLayerView)
                        countdownLayerView.onLayerLoadFail = ActionLambda(storyLayerLayout, 4)
                        // Countdown state changes and load both use BooleanToggleAction, with 0
                        // for a state change and 1 for a load.
                        countdownLayerView.onStateChange = BooleanToggleAction(storyLayerLayout, countdownLayerView, 0)
                        countdownLayerView.onUserReaction = EventForwarder(storyLayerLayout, 7)
                        countdownLayerView.onUserActionClicked = ItemCallback(storyLayerLayout, 4)
                        countdownLayerView.onLayerLoad = BooleanToggleAction(storyLayerLayout, countdownLayerView, 1)
                        countdownLayerView.setLayerItem(next2)
                    } else if (layerConfig is ProductCardLayer) {
                        // Created without setting inZentaBex, unlike the StoryLayout branch;
                        // otherwise its callbacks have the same roles.
                        val productCardLayerView = ProductCardLayerView(context, config)
                        storyLayerLayout.addLayerView(next2, productCardLayerView)
                        productCardLayerView.onLayerLoad = ViewBuilderAction(23, storyLayerLayout, productCardLayerView)
                        productCardLayerView.onLayerLoadFail = ActionLambda(storyLayerLayout, 8)
                        productCardLayerView.onUserReaction = EventForwarder(storyLayerLayout, 10)
                        productCardLayerView.onUserInteractionStarted = ActionLambda(storyLayerLayout, 10)
                        productCardLayerView.onUserInteractionEnded = ActionLambda(storyLayerLayout, 13)
                        productCardLayerView.onUserActionClicked = ItemCallback(storyLayerLayout, 5)
                        // Data requests are routed through DeferredCallback to this layout.
                        productCardLayerView.onDataRequest = DeferredCallback(storyLayerLayout, 3)
                        productCardLayerView.setLayerItem(next2)
                    } else if (layerConfig is SwipeActionLayer) {
                        val swipeActionLayerView = SwipeActionLayerView(context, config, assetLoader)
                        storyLayerLayout.addLayerView(next2, swipeActionLayerView)
                        swipeActionLayerView.onUserReaction = EventForwarder(storyLayerLayout, 0)
                        swipeActionLayerView.onLayerLoad = ViewBuilderAction(9, storyLayerLayout, swipeActionLayerView)
                        swipeActionLayerView.setLayerItem(next2)
                    } else if (layerConfig is PeltedorImageQuizLayer) {
                        val imageQuizLayerView = ImageQuizLayerView(context, config)
                        storyLayerLayout.addLayerView(next2, imageQuizLayerView)
                        imageQuizLayerView.onUserInteractionStarted = ActionLambda(storyLayerLayout, 5)
                        imageQuizLayerView.onUserInteractionEnded = ActionLambda(storyLayerLayout, 7)
                        imageQuizLayerView.onUserReaction = EventForwarder(storyLayerLayout, 9)
                        imageQuizLayerView.onLayerLoad = ViewBuilderAction(24, storyLayerLayout, imageQuizLayerView)
                        // Image quiz selection reports through ActionLambda, separately from its
                        // interaction start and end.
                        imageQuizLayerView.onItemSelect = ActionLambda(storyLayerLayout, 12)
                        imageQuizLayerView.setLayerItem(next2)
                    } else if (layerConfig is CommentLayer) {
                        // Without a story group the comment layer is skipped, the same as the
                        // catalog branch.
                        val daldeLia = storyLayerLayout.daldeLia ?: continue
                        val commentLayerView = CommentLayerView(context, storyLayerLayout.peltedorItem, daldeLia)
                        storyLayerLayout.addLayerView(next2, commentLayerView)
                        commentLayerView.onLayerLoad = ViewBuilderAction(22, storyLayerLayout, commentLayerView)
                        commentLayerView.onLayerLoadFail = ActionLambda(storyLayerLayout, 6)
                        commentLayerView.onUserReaction = EventForwarder(storyLayerLayout, 14)
                        // Input opening uses SwitchLambda with the layout and view, and submission
                        // uses ReplyCallback instead of StoryLayoutCallback.
                        commentLayerView.onInputOpen = SwitchLambda(18, storyLayerLayout, commentLayerView)
                        commentLayerView.onUserInteractionStarted = ActionLambda(storyLayerLayout, 9)
                        commentLayerView.onUserInteractionEnded = ActionLambda(storyLayerLayout, 11)
                        commentLayerView.onSubmit = ReactionCallbackHandler(storyLayerLayout, 2)
                        commentLayerView.setLayerItem(next2)
                    } else if (layerConfig is LinkLayer) {
                        val linkLayerView = LinkLayerView(context)
                        storyLayerLayout.addLayerView(next2, linkLayerView)
                        linkLayerView.onLayerLoad = ViewBuilderAction(15, storyLayerLayout, linkLayerView)
                        // Link clicks use SwitchLambda built with the layout and this view, and
                        // failures use ItemCallback.
                        linkLayerView.onLinkClick = SwitchLambda(17, storyLayerLayout, linkLayerView)
                        linkLayerView.onUserActionClicked = ItemCallback(storyLayerLayout, 2)
                        linkLayerView.setLayerItem(next2)
                    } else if (layerConfig is PromoCodeLayer) {
                        val promoCodeLayerView = PromoCodeLayerView(context, config, assetLoader)
                        storyLayerLayout.addLayerView(next2, promoCodeLayerView)
                        // Load and action completion use VisibilityToggleAction, with 0 for load
                        // and 1 for completion.
                        promoCodeLayerView.onLayerLoad = VisibilityToggleAction(storyLayerLayout, promoCodeLayerView, 0)
                        promoCodeLayerView.onActionComplete = VisibilityToggleAction(storyLayerLayout, promoCodeLayerView, 1)
                        promoCodeLayerView.onUserReaction = EventForwarder(storyLayerLayout, 3)
                        promoCodeLayerView.onLayerLoadFail = ActionLambda(storyLayerLayout, 1)
                        promoCodeLayerView.setLayerItem(next2)
                    } else if (layerConfig is ProductListLayer) {
                        val productListLayerView = ProductListLayerView(context, config)
                        storyLayerLayout.addLayerView(next2, productListLayerView)
                        productListLayerView.onLayerLoad = ViewBuilderAction(23, storyLayerLayout, productListLayerView)
                        productListLayerView.onUserInteractionStarted = ActionLambda(storyLayerLayout, 15)
                        productListLayerView.onUserInteractionEnded = ActionLambda(storyLayerLayout, 16)
                        productListLayerView.onUserActionClicked = ItemCallback(storyLayerLayout, 7)
                        productListLayerView.setLayerItem(next2)
                        productListLayerView.bindLayer(next2)
                    }
                }
                // As in variant 3, this return is reached both after a normal pass and after the
                // break on a failed load.
                return Unit
            }
            else -> {
                (this.receiver as StoryPresenter).onStoryChanged(p1 as DaldeLia2, p2 as Story2)
                // Any variant outside 0 to 5 reaches this return after forwarding the story
                // change, exactly as variants 0 and 1 do.
                return Unit
            }
        }
    }
}
