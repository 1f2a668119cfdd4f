/*
 * Runs one of many small view-building or layer-attaching jobs as a no-argument function, chosen
 * by the integer kind given at construction. Each branch casts target and payload to the types
 * that kind expects, so a mismatched pairing fails with ClassCastException when invoke runs, not
 * at construction. Factory branches return a newly configured view, such as a button, text input,
 * frame, card, header pager or slider bar. The remaining branches perform a side effect and return
 * Unit. The two secondary constructors fix the kind for the serializer descriptor case and the
 * stack-entry case.
 */
package app.cart.ui

import app.binding.RootBinding
import app.builders.DescriptorBuilderAction
import app.card.RoundedCardView
import app.core.DescriptorBuilders
import app.core.LayerBinding
import app.core.TextViewCompatUtil
import app.amani.helpers.DrawableUtils
import app.amani.helpers.ViewHelpers
import app.layers.ButtonLayerView
import app.layers.CountdownLayerView
import app.layers.EmojiLayerView
import app.layers.ImageQuizLayerView
import app.layers.InputLayerView
import app.layers.LayerContainer
import app.layers.MediaLayerView
import app.layers.OverlayLayerView
import app.layers.PollLayerView
import app.layers.ProductTagLayerView
import app.layers.PromoCodeLayerView
import app.layers.QuizLayerView
import app.layers.RatingLayerView
import app.layers.SliderBar
import app.layers.SliderLayerView
import app.layers.TapLayerView
import app.model.StoryLayerItem
import app.navigation.ListenerHolder
import app.navigation.StackEntry
import app.product.ProductWishlistView
import app.animation.ComponentItem as DorraLixItem
import app.product.ProductWishlistView as ProductListLayerView
import app.serialization.SingletonSerializer
import app.serialization.descriptors.Descriptor
import app.serialization.descriptors.DescriptorKind
import app.state.CartItemsAdapter
import app.state.GroupDelegate
import app.peltedor.ui.BaseStoryHeader
import app.peltedor.ui.HeaderStyle
import app.peltedor.ui.HeaderView
import app.peltedor.ui.ProductHeaderPager
import app.peltedor.ui.StoryHeader
import app.ui.CartEventCallback
import app.ui.ProductItemView
import app.ui.ProductSheetView
import app.ui.VisibilityAction
import app.ui.custom.BackAwareEditText
import app.ui.custom.FocusWatcher
import app.zentabex.ClickHandler
import app.widget.StyledButton

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout

import com.fentavio.peltedor.config.PeltedorConfig
import com.fentavio.peltedor.data.managers.product.STRCartItem
import com.fentavio.peltedor.data.managers.product.STRProductItem
import com.fentavio.peltedor.util.ui.STRCardView

import kotlin.jvm.internal.Lambda


// Shared factory for views and layer actions; [kind] selects which one runs.
class ViewBuilderAction(private val kind: Int, private val target: Any, private val payload: Any) : Lambda<Any>(0), () -> Any {

    /**
     * Fixes kind 2 with the literal name kotlin.Unit as target, so invoke builds an OBJECT
     * descriptor under that name for the given serializer.
     */
    constructor(serializer: SingletonSerializer) : this(2, "kotlin.Unit", serializer)

    /**
     * Fixes kind 5; flag is accepted but not stored, so it has no effect on invoke.
     */
    constructor(holder: ListenerHolder, entry: StackEntry, flag: Boolean) : this(5, holder, entry)

    /**
     * Factory kinds build a new view on every call, so invoking twice yields two separate views;
     * ProductDialog wraps kind 1 in lazy so its button is built once.
     */
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                // target must expose an adapter holder whose value is a CartItemsAdapter, and
                // payload must be a List.
                val adapter = (target as ProductCartView).itemsAdapter
                val items = payload as List<*>
                val copiedItems = items.toList()
                val group: GroupDelegate = adapter.group
                // A copy of the list is assigned to the group's items.
                group.items = copiedItems as List<STRCartItem?>
                Unit
            }
            1 -> {
                // target is the Context and payload is the ProductDialog that owns the button; the
                // click handler is bound to that dialog.
                val button = StyledButton(target as Context, null)
                button.isAllCaps = false
                button.maxLines = 1
                button.minLines = 1
                // The label stays on a single line and ends in an ellipsis when too long; gravity
                // 17 is Gravity.CENTER and color -1 is white.
                button.ellipsize = TextUtils.TruncateAt.END
                button.includeFontPadding = false
                button.isHorizontallyScrolling = false
                button.gravity = 17
                button.setTextColor(-1)
                button.textAlignment = 1
                TextViewCompatUtil.applyTextDefaults(button)
                // Removing the state list animator drops the button's default press elevation
                // animation.
                button.stateListAnimator = null
                button.setOnClickListener(ClickHandler(payload as ProductDialog, 13))
                button
            }
            2 -> {
                // Builds an OBJECT-kind descriptor with no type parameters; the builder action
                // receives the serializer and tag 22.
                val descriptorKind = DescriptorKind.OBJECT
                val typeParameters = arrayOf<Descriptor>()
                val builderAction = DescriptorBuilderAction(payload as SingletonSerializer, 22)
                DescriptorBuilders.build(target as String, descriptorKind, typeParameters, builderAction)
            }
            3 -> {
                val sheet = target as ProductSheetView
                // The action button is set inactive first, even when no product is selected and no
                // request is made.
                sheet.productView.buttonLayout.isEnabled = false
                val productItem = payload as ProductItemView
                val successCallback = CartEventCallback(productItem, sheet, 1)
                val failureCallback = CartEventCallback(productItem, sheet, 0)
                val product: STRProductItem? = sheet.selectedProduct
                // Without a selected product nothing is sent and neither callback runs, so the
                // button stays inactive.
                if (product != null) {
                    // Passes the product, the current quantity and two callbacks that differ only
                    // in their last argument, 1 then 0.
                    sheet.onAddToCart.invoke(product, sheet.productView.quantity, successCallback, failureCallback)
                }
                // 0 is View.VISIBLE, so the overlay is hidden only when it is currently shown.
                if (sheet.bottomLayout.visibility == 0) {
                    ProductSheetView.dismissWithTransition(sheet) { VisibilityAction(sheet, 0)() }
                }
                Unit
            }
            4 -> {
                // Tints the image with a fixed green, swaps in a drawable resource, then lets
                // ProductWishlistView apply state with a null argument.
                val parseColor = Color.parseColor("#01EA85")
                val view = target as ImageView
                view.setColorFilter(parseColor)
                view.setImageDrawable(DrawableUtils.getDrawable(view.context, 2131231069))
                ProductWishlistView.applyState(view, null)
                Unit
            }
            5 -> {
                // Hands the stack entry to the holder's complete method.
                val entry = payload as StackEntry
                (target as ListenerHolder).complete(entry)
                Unit
            }
            6 -> {
                // Kinds 6 and 8 both build a ProductHeaderPager over the header's pager
                // LinearLayout using the style's config; they differ only in whether the header is
                // a StoryHeader or a HeaderView.
                val headerPagerView = (target as StoryHeader).binding.stHeaderPagerView as LinearLayout
                val config: PeltedorConfig = (payload as HeaderStyle).config
                ProductHeaderPager(headerPagerView, config)
            }
            7 -> {
                // The context comes from the root of the parent binding, so that binding must
                // already exist.
                val context = ((target as BaseStoryHeader).layout.parentBinding as RootBinding).root.context
                val card: RoundedCardView = STRCardView(context, null)
                // Produces a flat card: no shadow, elevation level 0 and corners taken from the
                // header style.
                card.removeShadow()
                card.setCornerRadius((payload as HeaderStyle).cornerRadius)
                card.setElevationLevel(0)
                card
            }
            8 -> {
                val headerPagerView = (target as HeaderView).binding.stHeaderPagerView as LinearLayout
                val config: PeltedorConfig = (payload as HeaderStyle).config
                ProductHeaderPager(headerPagerView, config)
            }
            9 -> {
                // Kinds 9, 10, 12, 16, 19 to 21, 23, 24 and 26 to 28 attach a layer view to the
                // container with null and 6; only the media and slider layers (15 and 22) pass
                // false and 2.
                LayerContainer.attachLayer(target as LayerContainer, payload as PollLayerView, null, 6)
                Unit
            }
            10 -> {
                LayerContainer.attachLayer(target as LayerContainer, payload as QuizLayerView, null, 6)
                Unit
            }
            11 -> {
                // The tap layer's surface is a plain RelativeLayout whose clicks go to the tap
                // layer.
                val view: View = RelativeLayout(target as Context)
                view.setOnClickListener(ClickHandler(payload as TapLayerView, 17))
                view
            }
            12 -> {
                LayerContainer.attachLayer(target as LayerContainer, payload as EmojiLayerView, null, 6)
                Unit
            }
            13 -> {
                // The frame starts fully transparent and INVISIBLE (4), so it takes layout space
                // but is not drawn until shown; z is copied from the overlay layer so stacking
                // order matches it.
                val view: View = FrameLayout(target as Context)
                view.id = View.generateViewId()
                view.alpha = 0.0f
                view.visibility = 4
                ViewHelpers.prepareOverlay(view)
                view.z = (payload as OverlayLayerView).z
                view
            }
            14 -> {
                val layerItem = payload as StoryLayerItem
                // Binds the story layer item into the media layer view with null and 4.
                LayerBinding.bind(target as MediaLayerView, layerItem, null, 4)
                Unit
            }
            15 -> {
                LayerContainer.attachLayer(target as LayerContainer, payload as app.animation.LinkLayerView, false, 2)
                Unit
            }
            16 -> {
                LayerContainer.attachLayer(target as LayerContainer, payload as ImageQuizLayerView, null, 6)
                Unit
            }
            17 -> {
                val button = StyledButton(target as Context, null)
                button.isAllCaps = false
                // Kind 17 is a lighter button than kind 1: it sets a single line and gravity-based
                // alignment, but no centering, color or ellipsis.
                button.isSingleLine = true
                button.textAlignment = 1
                button.setOnClickListener(ClickHandler(payload as ButtonLayerView, 18))
                button
            }
            18 -> {
                val context = target as Context
                val editText = BackAwareEditText(context, null, 0)
                // Focus changes are watched on the same edit text that is being built.
                editText.onFocusChangeListener = FocusWatcher(editText)
                editText.id = View.generateViewId()
                // The field is at least two lines tall and at most the input layer's maxLines;
                // gravity 8388659 is top-start.
                editText.minLines = 2
                editText.maxLines = (payload as InputLayerView).maxLines
                editText.gravity = 8388659
                editText.textAlignment = 1
                editText.includeFontPadding = false
                editText.isHorizontallyScrolling = false
                TextViewCompatUtil.applyTextDefaults(editText)
                editText.isCursorVisible = true
                editText.isFocusable = true
                editText.isFocusableInTouchMode = true
                // 1073741824 is IME_FLAG_NO_ENTER_ACTION and 131073 is multi-line text input, so
                // the enter key inserts a newline instead of triggering an editor action.
                editText.imeOptions = 1073741824
                editText.inputType = 131073
                editText
            }
            19 -> {
                LayerContainer.attachLayer(target as LayerContainer, payload as CountdownLayerView, null, 6)
                Unit
            }
            20 -> {
                LayerContainer.attachLayer(target as LayerContainer, payload as PromoCodeLayerView, null, 6)
                Unit
            }
            21 -> {
                LayerContainer.attachLayer(target as LayerContainer, payload as app.animation.TextLayerView, null, 6)
                Unit
            }
            22 -> {
                LayerContainer.attachLayer(target as LayerContainer, payload as app.animation.CommentLayerView, false, 2)
                Unit
            }
            23 -> {
                LayerContainer.attachLayer(target as LayerContainer, payload as DorraLixItem, null, 6)
                Unit
            }
            24 -> {
                LayerContainer.attachLayer(target as LayerContainer, payload as app.animation.ImageQuizLayerView, null, 6)
                Unit
            }
            25 -> {
                val sliderLayer = target as SliderLayerView
                val context = payload as Context
                // The slider bar is built against its slider layer and starts disabled.
                val view: View = SliderBar(sliderLayer, context)
                view.isEnabled = false
                view
            }
            26 -> {
                LayerContainer.attachLayer(target as LayerContainer, payload as RatingLayerView, null, 6)
                Unit
            }
            27 -> {
                LayerContainer.attachLayer(target as LayerContainer, payload as ProductTagLayerView, null, 6)
                Unit
            }
            28 -> {
                LayerContainer.attachLayer(target as LayerContainer, payload as OverlayLayerView, null, 6)
                Unit
            }
            else -> {
                // This is the fallback for every other kind, including any value above 28: target
                // must be a Context and payload a ProductListLayerView, whose gravity is set to 13
                // as a side effect before the frame is returned.
                val view: View = FrameLayout(target as Context)
                (payload as ProductListLayerView).gravity = 13
                view.id = View.generateViewId()
                view
            }
        }
    }
}
