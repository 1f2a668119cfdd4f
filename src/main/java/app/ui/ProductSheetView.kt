/*
 * Builds a bottom-sheet view for one product out of a list: an image carousel, optional variant
 * selectors and description, and a product layer with price, quantity and action controls. The
 * constructor does all the work. It picks a product, groups every distinct variant by name and
 * sizes each part as a fraction of the screen size. It then assembles the view tree into the
 * binding's containers and attaches a BottomSheetBehavior that is given STATE_HIDDEN at once and
 * STATE_COLLAPSED in a posted call after layout. updateVariantSelection sets each variant's
 * enabled flag from the current selection. setSheetState and onDetachedFromWindow start and stop
 * the fade of the container that holds the product view.
 */
package app.ui

import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionManager
import android.view.animation.AccelerateInterpolator
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import app.cart.ui.SheetBehaviorCallback
import app.graphics.colorWithAlpha
import app.display.ScreenMetrics.getScreenSize
import app.locale.LocaleManager
import app.observable.VariantItemView
import app.observable.VariantListView
import app.dorralix.PeltedorDorraLixItem as DorraLixItem
import app.util.createRoundedBackground
import com.fentavio.peltedor.config.STRConfig
import com.fentavio.peltedor.analytics.PeltedorEvent
import com.fentavio.peltedor.data.managers.product.STRProductItem
import com.fentavio.peltedor.data.managers.product.STRProductVariant
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.ui.binding.BottomSheetBinding as r_2
import peltedor.ui.factory.ImageCarouselView

/**
 * products may be empty: selection, grouping and the first-item lookups all fall back to null or
 * empty lists rather than failing.
 */
class ProductSheetView(context: Context, val products: List<STRProductItem>, val config: STRConfig, val onClose: () -> Unit, val dorraLixItem: DorraLixItem, localizationManager: LocaleManager) :
    FrameLayout(context) {

    // Sheet layout
    val binding: r_2 = r_2.y(LayoutInflater.from(context))

    // Callbacks
    var onProductSelected: (STRProductItem?) -> Unit = {}
    // A touch on the dimmed area around the sheet: the sheet slides away and closes.
    val touchAction: () -> Unit = { dismissWithTransition(this, onClose) }
    /**
     * The callbacks default to no-op lambdas, so they can be invoked without null checks;
     * onSelectionChanged is instead null until assigned.
     */
    var onProductAction: (STRProductItem?, Int) -> Unit = { _, _ -> }
    var onSheetOpened: () -> Unit = {}
    var onSelectionChanged: ((STRProductItem?) -> Unit)? = null
    var onSheetClosed: () -> Unit = {}
    // The add to cart: the product, its quantity, and the host's answers (cart, or a failure result).
    var onCartUpdated: (Any?, Any?, Any?, Any?) -> Unit = { _, _, _, _ -> }
    val onAddToCart get() = onCartUpdated
    // A wishlist change of the shown product (added or removed), and the host's answers.
    var onProductEvent: (PeltedorEvent, STRProductItem?, (Any) -> Any?, (Any) -> Any?) -> Unit = { _, _, _, _ -> }
    // The success sheet's go-to-cart, for the sheet's owner.
    var onGoToCart: () -> Any? = {}
    var onDismiss: () -> Unit
        get() = onSheetClosed
        set(value) {
            onSheetClosed = value
        }

    /**
     * The property initializer runs before init, which always replaces this placeholder; with an
     * empty product list it becomes an empty list.
     */
    var variantGroups: List<List<STRProductVariant>> = listOf(emptyList())

    /**
     * Written only by setSheetState; both close paths in this class pass SheetMode.Default.
     */
    var sheetMode = SheetMode.Default

    /**
     * Every lazy view below is forced inside init, including the description views, so all of them
     * exist after construction even when they are never attached.
     */
    val scrollContainerLazy = lazy { NestedScrollView(context) }

    val contentLayoutLazy = lazy { LinearLayout(context).apply { orientation = LinearLayout.VERTICAL } }

    /**
     * The generated id is unique among views created through View.generateViewId.
     */
    val detailsLayoutLazy = lazy {
        LinearLayout(context).apply {
            id = View.generateViewId()
            orientation = LinearLayout.VERTICAL
        }
    }

    val imageCarouselLazy = lazy { ImageCarouselView(context) }

    val variantsViewLazy = lazy {
        ComponentFactory(context, this, 3)() as VariantListView
    }

    val headerLayoutLazy = lazy {
        LinearLayout(context)
    }

    /**
     * Clicking the icon takes the same path as a click on binding.d_2 set near the end of init.
     */
    val closeIconLazy = lazy {
        AppCompatImageView(context).apply {
            setOnClickListener { setSheetState(SheetMode.Default) }
        }
    }

    val dividerLazy = lazy {
        FrameLayout(context)
    }

    val descriptionTitleLazy = lazy {
        AppCompatTextView(context)
    }

    val descriptionTextLazy = lazy {
        AppCompatTextView(context)
    }

    val productViewLazy = lazy {
        ComponentFactory(context, this, 0)() as ProductItemView
    }

    val bottomLayoutLazy = lazy { LinearLayout(context) }

    val bottomIconLazy = lazy { AppCompatImageView(context) }

    val bottomTextLazy = lazy { AppCompatTextView(context) }

    /**
     * These delegates read the same Lazy instances as the *Lazy fields, so productView and
     * productViewLazy.value are one object; whichever is read first creates it.
     */
    val productView: ProductItemView by productViewLazy
    val bottomLayout: LinearLayout by bottomLayoutLazy
    val variantsView: VariantListView by variantsViewLazy

    /**
     * selectedProduct drives the carousel, description, variant section and selector state;
     * fadeAnimator keeps the latest fade so detach can stop it.
     */
    var selectedProduct: STRProductItem? = null
    var fadeAnimator: ObjectAnimator? = null
    /**
     * Assigned twice in init; the final value is the product layer height, used for the product
     * container's height and for the value passed to behavior.A.
     */
    var sheetHeight: Int = 0

    /**
     * Set once, as the last step of init, so the lambda posted earlier in init runs after it and
     * finds a non-null behavior.
     */
    var sheetBehavior: BottomSheetBehavior<FrameLayout>? = null
        private set

    companion object {
        const val INITIAL_INDEX = 0

        @JvmStatic
        fun dismissWithTransition(productSheetView: ProductSheetView, onDismiss: () -> Unit) {
            // Order matters: the transition is configured and passed to w_2.a with binding.d_2
            // before onDismiss runs, and w_2.b is called on binding.c only after onDismiss
            // returns.
            val transition: Transition = Slide()
            val binding = productSheetView.binding
            transition.addTarget(binding.c as FrameLayout)
            transition.setInterpolator(AccelerateInterpolator(1f))
            transition.setDuration(600L)
            TransitionManager.beginDelayedTransition(binding.d_2 as RelativeLayout, transition)
            onDismiss()
            TransitionManager.endTransitions(binding.c as FrameLayout)
        }
    }

    init {
        // Example: products [A unavailable, B available] selects B; if all are unavailable A is
        // used; an empty list gives null.
        selectedProduct = products.find { it.isAvailable } ?: products.firstOrNull()

        // Variants of all products, without duplicates, grouped by their name
        variantGroups = products.flatMap { it.variants }.distinct().groupBy { it.name }.map { it.value }

        // Forcing productViewLazy here creates the product view; the Disabled state later hides
        // priceText (GONE) and oldPriceText (INVISIBLE).
        if (!products.any { it.isAvailable })
            productViewLazy.value.productAvailability = ProductAvailability.Disabled

        // Each size scales with the screen width; for a 1080 px wide screen closeIconMargin is 35
        // (35.64 truncated), closeIconSize 71 and imageCarouselHeight 469.
        val closeIconMargin = (getScreenSize().width() * 0.033).toInt()
        val closeIconSize = (getScreenSize().width() * 0.066).toInt()
        val dividerTopMargin = (getScreenSize().width() * 0.033).toInt()
        val horizontalMargin = (getScreenSize().width() * 0.0335).toInt()
        val descriptionTopMargin = (getScreenSize().width() * 0.033).toInt()
        val descriptionTextBase = (getScreenSize().width() * 0.048).toInt()
        val imageCarouselHeight = (getScreenSize().width() * 0.435).toInt()
        val imageCarouselMargin = (getScreenSize().width() * 0.045).toInt()
        // Provisional value, overwritten once the product layer's visible parts are known.
        sheetHeight = (getScreenSize().height() * 0.155).toInt()
        val sheetCornerRadius = (getScreenSize().width() * 0.033).toFloat()
        val bottomLayoutTopMargin = (getScreenSize().width() * 0.033).toInt()
        val bottomLayoutStrokeWidth = (getScreenSize().width() * 0.0027).toInt()
        val bottomLayoutCornerRadius = (getScreenSize().width() * 0.044).toFloat()
        val bottomTextSize = (getScreenSize().width() * 0.038).toInt()
        val bottomTextHorizontalMargin = (getScreenSize().width() * 0.027).toInt()
        val bottomTextVerticalMargin = (getScreenSize().width() * 0.061).toInt()
        val bottomIconMarginStart = (getScreenSize().width() * 0.05).toInt()
        val bottomIconSize = (getScreenSize().width() * 0.055).toInt()

        (binding.c as FrameLayout).background =
            createRoundedBackground(Color.WHITE, sheetCornerRadius, sheetCornerRadius, 0f, 0f, null, 0)
        // Fill and stroke use the same colour, so the stroke adds no visible outline of its own;
        // all four corners share one radius.
        bottomLayout.background = createRoundedBackground(
            Color.parseColor("#E0E0E0"),
            bottomLayoutCornerRadius,
            bottomLayoutCornerRadius,
            bottomLayoutCornerRadius,
            bottomLayoutCornerRadius,
            Color.parseColor("#E0E0E0"),
            bottomLayoutStrokeWidth
        )
        // The product view starts from selectedProduct; the price texts below are
        // formatted from this item.
        productView.selectedItem = selectedProduct

        // Configure product view
        val layerView = productView
        // Every layer size derives from layerHeight; for a 2000 px tall screen it is 310, giving
        // elevation 31, vertical padding 48, controlHeight 124, quantityIconSize 74 with margin
        // 24, and secondaryIconSize 39 with margin 37.
        val layerHeight = (getScreenSize().height() * 0.155).toFloat()
        val layerHorizontalPadding = (getScreenSize().width() * 0.0335).toInt()
        val layerHeightValue = layerHeight.toDouble()
        val layerElevation = (0.1 * layerHeightValue).toFloat()
        val priceLineHeight = 0.175 * layerHeightValue
        val layerVerticalPadding = (layerHeightValue * 0.155).toInt()
        val buttonIconMargin = (layerHeightValue * 0.077).toInt()
        val buttonStrokeWidth = (layerHeightValue * 0.024).toInt()
        val controlHeight = layerHeightValue * 0.4
        val controlStrokeWidth = (layerHeightValue * 0.0113).toInt()
        val quantityIconSize = (controlHeight * 0.6).toInt()
        val quantityIconMargin = (controlHeight * 0.2).toInt()
        val secondaryIconSize = (controlHeight * 0.32).toInt()
        val secondaryIconMargin = (0.3 * controlHeight).toInt()
        val layerConfig = layerView.config

        // Falls back to the regular price when salesPrice is null; both strings are null when no
        // priceFormatter is configured.
        val formattedSalesPrice = layerConfig.product.priceFormatter?.format(
            layerView.selectedItem?.salesPrice ?: layerView.selectedItem?.price,
            layerView.selectedItem?.currency
        )
        val formattedPrice = layerConfig.product.priceFormatter?.format(
            layerView.selectedItem?.price,
            layerView.selectedItem?.currency
        )

        layerView.elevation = layerElevation
        // Called before any child is added, so it only sees the selected item, not the layout
        // built below.
        layerView.updateProduct(layerView.selectedItem)

        val controlHeightPx = controlHeight.toInt()
        // The quantity control sits at the bottom start, controlHeightPx tall and lifted by
        // layerVerticalPadding.
        layerView.addView(layerView.quantityLayout, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, controlHeightPx).apply {
            addRule(RelativeLayout.ALIGN_PARENT_START)
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            bottomMargin = layerVerticalPadding
            marginStart = layerHorizontalPadding
        })

        layerView.addView(layerView.priceLayout, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
            addRule(RelativeLayout.ALIGN_TOP, layerView.priceLayout.id)
            addRule(RelativeLayout.ALIGN_BOTTOM, layerView.priceLayout.id)
            addRule(RelativeLayout.ABOVE, layerView.buttonLayout.id)
            marginStart = layerHorizontalPadding
            marginEnd = layerHorizontalPadding
        })

        // Configure price view
        val priceLayout = layerView.priceLayout
        priceLayout.addView(layerView.priceText, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            marginEnd = layerHorizontalPadding
        })
        priceLayout.addView(layerView.oldPriceText, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        // Configure quantity view
        val quantityLayout = layerView.quantityLayout
        // Both quantity icons share one square size and symmetric margins, so the text between
        // them is framed evenly.
        quantityLayout.addView(layerView.decreaseIcon, RelativeLayout.LayoutParams(quantityIconSize, quantityIconSize).apply {
            marginStart = quantityIconMargin
            marginEnd = quantityIconMargin
        })
        quantityLayout.addView(layerView.quantityText)
        quantityLayout.addView(layerView.increaseIcon, RelativeLayout.LayoutParams(quantityIconSize, quantityIconSize).apply {
            marginStart = quantityIconMargin
            marginEnd = quantityIconMargin
        })

        // Anchored to the parent end with the same horizontal padding as the price area.
        layerView.addView(layerView.secondaryButton, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            addRule(RelativeLayout.ABOVE, layerView.buttonLayout.id)
            addRule(RelativeLayout.ALIGN_TOP, layerView.priceLayout.id)
            addRule(RelativeLayout.ALIGN_PARENT_END)
            layerView.gravity = Gravity.CENTER_VERTICAL
            marginStart = layerHorizontalPadding
            marginEnd = layerHorizontalPadding
            topMargin = quantityIconMargin
            bottomMargin = quantityIconMargin
        })
        layerView.secondaryButton.addView(layerView.secondaryIcon, RelativeLayout.LayoutParams(secondaryIconSize, secondaryIconSize).apply {
            marginStart = secondaryIconMargin
            marginEnd = secondaryIconMargin
        })

        // The action button runs from the end of the quantity control to the parent end and shares
        // its height, so the two controls line up.
        layerView.addView(layerView.buttonLayout, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, controlHeightPx).apply {
            addRule(RelativeLayout.ALIGN_PARENT_END)
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            addRule(RelativeLayout.ALIGN_TOP, layerView.quantityLayout.id)
            addRule(RelativeLayout.END_OF, layerView.quantityLayout.id)
            bottomMargin = layerVerticalPadding
            marginStart = layerHorizontalPadding
            marginEnd = layerHorizontalPadding
            layerView.setPadding(layerVerticalPadding, 0, layerVerticalPadding, 0)
        })
        val buttonLayout = layerView.buttonLayout
        // The icon is square with side layerVerticalPadding, 48 px for a 2000 px tall screen.
        buttonLayout.addView(layerView.buttonIcon, LinearLayout.LayoutParams(layerVerticalPadding, layerVerticalPadding).apply {
            marginStart = buttonIconMargin
            marginEnd = buttonIconMargin
        })
        buttonLayout.addView(layerView.buttonTitle, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        layerView.priceLayout.gravity = Gravity.CENTER_VERTICAL

        // Configure text views
        val layer = layerView.layer
        // Shared size for the price, old price, button and quantity texts: 0.83 × 0.175 ×
        // layerHeight, about 45 px for a 310 px layer; COMPLEX_UNIT_PX bypasses density and
        // font-scale conversion.
        val layerTextSize = (0.83 * priceLineHeight).toFloat()
        val priceText = layerView.priceText
        priceText.typeface = layerConfig.story.interactiveTypeface
        priceText.text = formattedSalesPrice ?: formattedPrice
        priceText.setTextColor(Color.BLACK)
        // Limited to half the screen width, leaving the rest of the row for the secondary button.
        priceText.maxWidth = getScreenSize().width() / 2
        priceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, layerTextSize)
        // GONE removes the price from layout entirely, which the sheetHeight check below relies
        // on.
        priceText.visibility =
            if (layer.isBottomSheetPriceVisible && layerView.productAvailability != ProductAvailability.Disabled) View.VISIBLE else View.GONE

        val oldPriceText = layerView.oldPriceText
        oldPriceText.typeface = layerConfig.story.interactiveTypeface
        oldPriceText.text = formattedPrice
        oldPriceText.setTextColor(Color.parseColor("#757575"))
        oldPriceText.setTextSize(TypedValue.COMPLEX_UNIT_PX, layerTextSize)
        val layerItem = layerView.selectedItem
        // Hidden when no item exists, there is no special price, either price flag is off or the
        // product is disabled; INVISIBLE keeps the text's space in the layout.
        oldPriceText.visibility = if (layerItem == null || !layerItem.hasSpecialPrice() || !layer.isBottomSheetSalesPriceVisible || !layer.isBottomSheetPriceVisible
            || layerView.productAvailability == ProductAvailability.Disabled
        ) View.INVISIBLE else View.VISIBLE

        // A radius of half the control height rounds the ends fully: 62 px for a 124 px control.
        val controlCornerRadius = (controlHeight / 2).toFloat()
        layerView.quantityLayout.background = layerView.createRoundedBackground(
            Color.WHITE,
            controlCornerRadius,
            controlCornerRadius,
            controlCornerRadius,
            controlCornerRadius,
            Color.parseColor("#E0E0E0"),
            controlStrokeWidth
        )
        layerView.secondaryButton.background = layerView.createRoundedBackground(
            Color.WHITE,
            controlCornerRadius,
            controlCornerRadius,
            controlCornerRadius,
            controlCornerRadius,
            Color.parseColor("#E0E0E0"),
            controlStrokeWidth
        )
        // The comparison with true treats a null flag as hidden.
        layerView.secondaryButton.visibility = if (layer.isWishlistIconVisible == true) View.VISIBLE else View.GONE
        // The selected state lives in secondaryIcon; clicking toggles it and reports the change.
        val onSecondaryIconSelected: () -> Unit = { layerView.secondaryIcon.isSelected = true }
        val onSecondaryIconDeselected: () -> Unit = { layerView.secondaryIcon.isSelected = false }
        layerView.secondaryButton.setOnClickListener {
            if (layerView.secondaryIcon.isSelected) onSecondaryIconDeselected() else onSecondaryIconSelected()
            layerView.secondaryAction()
        }
        // Uses layerView.selectedItem, which holds selectedProduct.
        layerView.updateButton(layerView.selectedItem, layer.bottomSheetPurchaseButtonText, false)

        val buttonBackgroundColor = layer.bottomSheetPurchaseButtonBgColor
        buttonLayout.setBackgroundColor(buttonBackgroundColor.color)
        buttonLayout.setPadding(layerHorizontalPadding, 0, layerHorizontalPadding, 0)
        // The stroke colour is derived from the button text colour through colorWithAlpha with
        // 0.1f.
        val buttonStrokeColor = colorWithAlpha(0.1f, layer.bottomSheetPurchaseButtonTextColor.color)
        buttonLayout.background = buttonLayout.createRoundedBackground(
            buttonBackgroundColor.color,
            controlCornerRadius,
            controlCornerRadius,
            controlCornerRadius,
            controlCornerRadius,
            buttonStrokeColor,
            buttonStrokeWidth
        )
        // Button and quantity texts take the same typeface and pixel size as the prices.
        layerView.buttonTitle.typeface = layerConfig.story.interactiveTypeface
        layerView.buttonTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, layerTextSize)
        layerView.quantityText.typeface = layerConfig.story.interactiveTypeface
        layerView.quantityText.setTextSize(TypedValue.COMPLEX_UNIT_PX, layerTextSize)

        // Without price texts and secondary button, the layer only needs room for the controls
        sheetHeight = (if (layerView.priceText.visibility != View.VISIBLE
            && layerView.oldPriceText.visibility != View.VISIBLE
            && layerView.secondaryButton.visibility != View.VISIBLE
        ) controlHeight + layerVerticalPadding * 2 else layerHeightValue).toInt()

        // Configure main layout
        addView(binding.b as RelativeLayout, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        (binding.c as FrameLayout).addView(contentLayoutLazy.value, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        (binding.e as FrameLayout).addView(productView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sheetHeight))

        // contentLayout holds the header first and the scroll container second, so the header
        // stays outside the scrolling area.
        val contentLayout = contentLayoutLazy.value
        contentLayout.addView(headerLayoutLazy.value, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        val headerLayout = headerLayoutLazy.value
        // Square icon, closeIconSize per side, with its start margin matching the details'
        // horizontal margin.
        headerLayout.addView(closeIconLazy.value, FrameLayout.LayoutParams(closeIconSize, closeIconSize).apply {
            marginEnd = closeIconMargin
            topMargin = closeIconMargin
            marginStart = horizontalMargin
        })
        // The divider is one pixel tall and full width.
        headerLayout.addView(dividerLazy.value, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1).apply {
            gravity = Gravity.END
            topMargin = dividerTopMargin
        })
        contentLayout.addView(scrollContainerLazy.value, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // Everything in detailsLayout scrolls together inside the NestedScrollView.
        scrollContainerLazy.value.addView(detailsLayoutLazy.value, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        val detailsLayout = detailsLayoutLazy.value
        // The details order follows the add order: bottom row, carousel, then the optional variant
        // section and the optional description.
        detailsLayout.addView(bottomLayout, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            topMargin = bottomLayoutTopMargin
            marginStart = horizontalMargin
            marginEnd = horizontalMargin
        })
        bottomLayout.addView(bottomIconLazy.value, FrameLayout.LayoutParams(bottomIconSize, bottomIconSize).apply {
            marginStart = bottomIconMarginStart
        })
        bottomLayout.addView(bottomTextLazy.value, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            marginStart = bottomTextHorizontalMargin
            marginEnd = bottomTextHorizontalMargin
            topMargin = bottomTextVerticalMargin
            bottomMargin = bottomTextVerticalMargin
        })
        // The carousel's height is fixed by the screen width, not by its images.
        detailsLayout.addView(imageCarouselLazy.value, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imageCarouselHeight).apply {
            topMargin = imageCarouselMargin
            bottomMargin = imageCarouselMargin
        })

        // isNullOrEmpty also covers a null selectedProduct; when skipped, variantsView is still
        // filled by the loop below but never attached.
        if (!selectedProduct?.variants.isNullOrEmpty()) {
            val variantsDivider = View(detailsLayout.context)
            variantsDivider.setBackgroundColor(Color.parseColor("#EEEEEE"))
            detailsLayout.addView(variantsDivider, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1))
            detailsLayout.addView(variantsView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.CENTER
            })
        }

        // Both the product's text and the layer's descriptionVisible flag must allow it; blank
        // text counts as missing.
        if (!selectedProduct?.desc.isNullOrBlank() && dorraLixItem.isBottomSheetDescriptionVisible) {
            detailsLayout.addView(descriptionTitleLazy.value, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                marginStart = horizontalMargin
                marginEnd = horizontalMargin
                topMargin = descriptionTopMargin * 2
            })
            detailsLayout.addView(descriptionTextLazy.value, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                marginStart = horizontalMargin
                marginEnd = horizontalMargin
                topMargin = descriptionTopMargin
            })
        }

        // toList gives the adapter its own list; with no product the carousel gets an empty list.
        imageCarouselLazy.value.imageAdapter.imageUrls = (selectedProduct?.imageUrls ?: emptyList()).toList()

        // For a 1080 px wide screen the base is 51 (51.84 truncated), so title and text use 43.35
        // px.
        val descriptionTextSize = (descriptionTextBase * 0.85).toFloat()
        val descriptionTitle = descriptionTitleLazy.value
        descriptionTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, descriptionTextSize)
        descriptionTitle.typeface = config.story.interactiveTypeface
        val descriptionText = descriptionTextLazy.value
        descriptionText.typeface = config.story.interactiveTypeface
        descriptionText.text = selectedProduct?.desc
        descriptionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, descriptionTextSize)
        val bottomText = bottomTextLazy.value
        bottomText.typeface = config.story.interactiveTypeface
        bottomText.setTextSize(TypedValue.COMPLEX_UNIT_PX, bottomTextSize.toFloat())

        // Runs before the selector rows are built, so the enabled flags on the grouped variants
        // are already set when they are copied below.
        updateVariantSelection(selectedProduct?.variants ?: emptyList())

        // Variant selectors, one row per variant group
        val variantListView = variantsView
        val productVariants = selectedProduct?.variants ?: emptyList()
        for (group in variantGroups) {
            // Groups are keyed by variant name, so the product's variant with that name marks the
            // selection; for a group of sizes and a product holding size M, M is picked.
            val selectedVariant = productVariants.firstOrNull { it.name == group.firstOrNull()?.name }
            // The adapter works on copies, so the indexOf below matches by equals rather than by
            // identity.
            val variantCopies = group.map { it.copy() }
            // Each item is a quarter of the carousel height: 469 × 0.25 = 117.25 px for a 1080 px
            // wide screen.
            val itemSize = (getScreenSize().width() * 0.435).toInt() * 0.25
            val itemView = VariantItemView(variantListView.context, variantListView.config)
            val groupDivider = View(variantListView.context)
            groupDivider.setBackgroundColor(Color.parseColor("#EEEEEE"))
            // itemViews gains one row per variant group, in the same order as variantGroups.
            variantListView.itemViews.add(itemView)
            val variantAdapter = itemView.variantAdapter
            variantAdapter.itemSize = itemSize.toInt()
            itemView.itemDecoration.itemSize = itemSize.toInt()
            // Assigns the handler's current value; a later reassignment on variantListView does
            // not reach rows already built.
            variantAdapter.onVariantSelected = variantListView.onVariantSelected
            // For a 117.25 px item: itemMargin 46, row height 146, bottom margin 46 − 11.725 = 34.
            val itemMargin = (itemSize * 0.4).toInt()
            variantListView.addView(itemView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (itemSize * 1.25).toInt()).apply {
                bottomMargin = (itemMargin - itemSize * 0.1f).toInt()
                topMargin = itemMargin
            })
            variantListView.addView(groupDivider, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1))
            itemView.submitVariants(variantCopies)
            // With no variant of this name on the product, the row shows no selection.
            if (selectedVariant == null) {
                variantAdapter.selectedIndex = -1
            }
            // indexOf returns -1 for a null or unmatched variant; the selection is then left at
            // whatever it already holds.
            val selectedIndex = variantAdapter.variants.indexOf(selectedVariant)
            if (selectedIndex != -1) {
                variantAdapter.selectedIndex = selectedIndex
            }
        }

        (binding.d_2 as RelativeLayout).setOnClickListener { setSheetState(SheetMode.Default) }
        // Slide the sheet in once the view is laid out
        post { sheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED }

        // Peek height: 90% of the screen height minus the product layer height
        val behavior = BottomSheetBehavior.from(binding.c as FrameLayout)
        // For a 2000 px tall screen with a 310 px layer this passes 1800 − 310 = 1490.
        behavior.peekHeight = ((getScreenSize().height() * 0.9).toInt() - sheetHeight)
        behavior.isHideable = true
        // STATE_HIDDEN is passed during construction; the posted STATE_COLLAPSED call runs only
        // after init finishes and the view is laid out.
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
        // The callback receives the behavior, this view and the value 2.
        behavior.addBottomSheetCallback(SheetBehaviorCallback(behavior, this, 2))
        sheetBehavior = behavior
    }

    /**
     * Each call builds a new 300 ms alpha fade from 1 to 0 on the container holding the product
     * view and replaces the previous animator reference; the state argument is only stored.
     */
    fun setSheetState(state: SheetMode) {
        sheetMode = state
        sheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        fadeAnimator = ObjectAnimator.ofFloat(binding.e as FrameLayout, "alpha", 1f, 0f)

        fadeAnimator?.run {
            duration = 300
            start()
        }
    }


    /**
     * Updates the enabled status of variants based on the selected variants.
     *
     * For each group of variants, only the selected variants that belong to the preceding groups
     * are taken into account. A variant of the group stays enabled if an available product
     * contains it together with all of those selected variants.
     *
     * @param selectedVariants The list of currently selected product variants.
     */
    fun updateVariantSelection(selectedVariants: List<STRProductVariant>) {
        // Example: groups [[Red, Blue], [S, M]] with [Red, M] selected. Group 0 has no earlier
        // groups, so all products count and Red stays enabled if any available product has Red.
        // Group 1 sees only Red from earlier groups, so S stays enabled only if an available
        // product has both Red and S; M is ignored there.
        variantGroups.forEachIndexed { index, _ ->

            val relatedVariants = selectedVariants.filter { variant ->
                variantGroups.slice(0 until index).flatten().contains(variant)
            }

            // With no earlier-group selection every product qualifies, so the first group only
            // depends on availability.
            val filteredProducts = products.filter { product ->
                if (relatedVariants.isEmpty()) {
                    true
                } else {
                    relatedVariants.all { variant ->
                        product.variants.contains(variant)
                    }
                }
            }

            // getOrNull never yields null here, because the index comes from forEachIndexed over
            // the same list.
            variantGroups.getOrNull(index)?.forEach { variant ->
                val isVariantAvailable =
                    filteredProducts.any { product -> product.variants.contains(variant) && product.isAvailable }
                // The flag is written on the objects inside variantGroups, which are the
                // first-seen instances kept by distinct; equal variants held by other products are
                // not changed.
                variant.isEnabled = isVariantAvailable
            }
        }
    }


    /**
     * Listeners are removed before end() so no end callbacks fire while the view is detached;
     * end() jumps the fade to its final alpha.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        fadeAnimator?.run {
            removeAllListeners()
            end()
            cancel()
        }

        (binding.e as FrameLayout).clearAnimation() // Clear any animations on the view
    }

}
