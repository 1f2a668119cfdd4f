/*
 * Builds a bottom-sheet cart panel from an inflated layout: a rounded sheet holding a header and a
 * scrolling list (a pill-shaped button row followed by the cart items), with a summary bar placed
 * in its own container outside the sheet. Every size is a fraction of the screen width or height,
 * so the layout scales with the display. The sheet starts hidden; setState and taps on the overlay
 * hide it and fade the summary out. When the behavior reports the hidden state, the view turns
 * GONE and calls onHidden. Item changes leave through onItemAction, whose two callbacks receive
 * the updated cart or an event result.
 */
package app.cart.ui

import app.zentabex.HideSheetTask
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.NestedScrollView
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import android.view.animation.AccelerateInterpolator
import app.state.CartItemsAdapter
import app.ui.binding.BottomSheetBinding as ProductCartBinding
import app.dorralix.PeltedorDorraLixItem as DorraLixItem
import app.display.ScreenMetrics
import app.amani.helpers.BackgroundFactory
import app.amani.helpers.LazyFactory
import com.fentavio.peltedor.config.STRConfig
import com.fentavio.peltedor.data.managers.product.STRCart
import com.fentavio.peltedor.data.managers.product.STRCartEventResult
import com.fentavio.peltedor.data.managers.product.STRCartItem
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ProductCartView(
    context: Context,
    val config: STRConfig,
    val cart: STRCart,
    val cartModel: DorraLixItem?,
    private val onAction: () -> Unit
) : FrameLayout(context) {

    private val binding: ProductCartBinding = ProductCartBinding.y(LayoutInflater.from(context))
    private var fadeAnimator: ObjectAnimator? = null
    /**
     * Called after the sheet reaches the hidden state, right after this view is set to GONE; the
     * default does nothing.
     */
    var onHidden: () -> Unit = {}
    /**
     * Receives the item, its index, a callback taking the updated cart and a callback taking an
     * event result; it is nullable, so callers invoke it with ?. and nothing runs when it is null.
     */
    var onItemAction: ((STRCartItem?, Int, (STRCart?) -> Unit, (STRCartEventResult) -> Unit) -> Unit)? =
        { _, _, _, _ -> }
    /**
     * Last value passed to setState, starting at Default.
     */
    var sheetState: NavigationTarget = NavigationTarget.Default
        private set

    val scrollContainer by LazyFactory.unsafeAndroidLazy {
        NestedScrollView(context)
    }
    val itemsAdapter by LazyFactory.unsafeAndroidLazy {
        ProductViewFactory(context, this, 1)() as CartItemsAdapter
    }
    val cartSummaryView by LazyFactory.unsafeAndroidLazy {
        ProductViewFactory(context, this, 0)() as CartSummaryView
    }
    val buttonContainer by LazyFactory.unsafeAndroidLazy {
        LinearLayout(context)
    }
    val titleView by LazyFactory.unsafeAndroidLazy {
        AppCompatTextView(context)
    }

    /**
     * For a screen 2000 px tall, 2000 * 0.137 = 274 px; this fixes the summary bar height and is
     * subtracted from the sheet's peek height.
     */
    private val summaryHeight: Int = ScreenMetrics.screenSize().height().times(0.137).toInt()
    /**
     * Nullable, but the end of init always assigns it.
     */
    val bottomSheetBehavior: BottomSheetBehavior<FrameLayout>?

    init {
        // These lazy locals create their views on first access, which happens in the addView calls
        // below.
        val rootContainer by LazyFactory.unsafeAndroidLazy {
            LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        }
        val headerLayout by LazyFactory.unsafeAndroidLazy {
            LinearLayout(context)
        }
        val rootSwipeIcon by LazyFactory.unsafeAndroidLazy {
            ProductViewFactory(context, this, 2)() as AppCompatImageView
        }
        val dividerView by LazyFactory.unsafeAndroidLazy {
            FrameLayout(context)
        }
        val listContainer by LazyFactory.unsafeAndroidLazy {
            LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        }
        val buttonIcon by LazyFactory.unsafeAndroidLazy {
            AppCompatImageView(context)
        }

        // Used only for the sheet's two top corners; on a 1080 px wide screen 1080 * 0.033 gives
        // about 35.6 px.
        val sheetCornerRadius = ScreenMetrics.screenSize().width().times(0.033).toFloat()

        // The inflated root fills this view; the sheet, overlay and summary containers come from
        // the same binding.
        addView(
            binding.b as RelativeLayout,
            ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        )
        val sheetContainer = binding.c as FrameLayout
        sheetContainer.addView(
            rootContainer,
            FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        )
        rootContainer.addView(
            headerLayout,
            FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        )
        // A square whose side is 0.066 of the screen width, so 1080 px gives 71 px.
        headerLayout.addView(
            rootSwipeIcon,
            FrameLayout.LayoutParams(
                ScreenMetrics.screenSize().width().times(0.066).toInt(),
                ScreenMetrics.screenSize().width().times(0.066).toInt()
            ).apply {
                marginEnd = ScreenMetrics.screenSize().width().times(0.033).toInt()
                topMargin = ScreenMetrics.screenSize().width().times(0.033).toInt()
            }
        )
        headerLayout.addView(
            dividerView,
            FrameLayout.LayoutParams(MATCH_PARENT, 1).apply {
                gravity = Gravity.END
                topMargin = ScreenMetrics.screenSize().width().times(0.033).toInt()
            }
        )
        rootContainer.addView(
            scrollContainer,
            ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        )
        scrollContainer.addView(
            listContainer,
            ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        )
        // Inset by 0.136 of the width on each side, so 1080 px leaves 146 px on the left and right
        // of the button row.
        listContainer.addView(
            buttonContainer,
            FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply {
                topMargin = ScreenMetrics.screenSize().width().times(0.033).toInt()
                marginStart = ScreenMetrics.screenSize().width().times(0.136).toInt()
                marginEnd = ScreenMetrics.screenSize().width().times(0.136).toInt()
            }
        )
        buttonContainer.addView(
            buttonIcon,
            FrameLayout.LayoutParams(
                ScreenMetrics.screenSize().width().times(0.055).toInt(),
                ScreenMetrics.screenSize().width().times(0.055).toInt()
            ).apply {
                marginStart = ScreenMetrics.screenSize().width().times(0.05).toInt()
            }
        )
        buttonContainer.addView(
            titleView,
            FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                marginStart = ScreenMetrics.screenSize().width().times(0.027).toInt()
                marginEnd = ScreenMetrics.screenSize().width().times(0.027).toInt()
                topMargin = ScreenMetrics.screenSize().width().times(0.061).toInt()
                bottomMargin = ScreenMetrics.screenSize().width().times(0.061).toInt()
            }
        )
        // Added after the button row, so the items appear below it inside the same scrolling list.
        listContainer.addView(
            itemsAdapter,
            LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        )

        // Styling
        titleView.apply {
            typeface = config.story.interactiveTypeface
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                ScreenMetrics.screenSize().width().times(0.038).toInt().toFloat()
            )
        }

        // All four corners use 0.044 of the width (47.5 px at 1080 px), giving a pill shape; the
        // border width is 0.0027 of the width, which truncates to 2 px at 1080 px.
        buttonContainer.background = BackgroundFactory.roundedBackground(
            this, Color.parseColor("#E0E0E0"),
            ScreenMetrics.screenSize().width().times(0.044).toFloat(),
            ScreenMetrics.screenSize().width().times(0.044).toFloat(),
            ScreenMetrics.screenSize().width().times(0.044).toFloat(),
            ScreenMetrics.screenSize().width().times(0.044).toFloat(),
            Color.parseColor("#E0E0E0"), ScreenMetrics.screenSize().width().times(0.0027).toInt()
        )
        // Only the top two corners are rounded and no border is drawn, so the sheet looks attached
        // to the bottom edge.
        sheetContainer.background = BackgroundFactory.roundedBackground(
            this,
            Color.WHITE,
            sheetCornerRadius,
            sheetCornerRadius,
            0f,
            0f,
            null,
            0
        )

        (binding.e as FrameLayout).addView(
            cartSummaryView,
            ViewGroup.LayoutParams(MATCH_PARENT, summaryHeight)
        )
        (binding.d_2 as RelativeLayout).setOnClickListener {
            // Tapping the dimmed overlay dismisses the sheet through the same path as any other
            // setState call.
            setState(NavigationTarget.Default)
        }
        // toList copies the items, so the adapter holds a snapshot and later changes to cart.items
        // do not reach it on their own.
        itemsAdapter.group.items = cart.items.toList()

        // Summary bar layout, sized relative to the bar height
        val summary = cartSummaryView
        // Computed with the same 0.137 factor as summaryHeight, so the children below scale with
        // the actual bar height.
        val barHeight = ScreenMetrics.screenSize().height().times(0.137).toFloat().toDouble()
        val textMargin = barHeight.times(0.136).toInt()
        // At a 274 px bar: buttonHeight = 127, textMargin = 37 and iconSize = 49, each truncated
        // toward zero.
        val buttonHeight = barHeight.times(0.465).toInt()
        val iconSize = barHeight.times(0.181).toInt()
        summary.addView(
            summary.checkoutButton,
            RelativeLayout.LayoutParams(WRAP_CONTENT, buttonHeight).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
                addRule(RelativeLayout.ALIGN_PARENT_END)
                marginEnd = textMargin
            }
        )
        summary.addView(
            summary.totalContainer,
            RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                // The total block is placed to the start of the checkout button, so long prices
                // cannot run under it.
                addRule(RelativeLayout.START_OF, summary.checkoutButton.id)
                addRule(RelativeLayout.CENTER_VERTICAL)
                addRule(RelativeLayout.ALIGN_PARENT_START)
            }
        )
        summary.totalContainer.addView(
            summary.totalTitleView,
            RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                marginStart = textMargin
                bottomMargin = barHeight.times(0.045).toInt()
            }
        )
        summary.totalContainer.addView(
            summary.priceContainer,
            RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        )
        summary.priceContainer.addView(
            summary.totalPriceView,
            RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
                addRule(RelativeLayout.ALIGN_PARENT_START)
                marginEnd = barHeight.times(0.09).toInt()
                marginStart = textMargin
            }
        )
        summary.priceContainer.addView(
            summary.oldTotalPriceView,
            RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                addRule(RelativeLayout.CENTER_VERTICAL)
                addRule(RelativeLayout.ALIGN_PARENT_START)
            }
        )
        summary.checkoutButton.addView(
            summary.checkoutTextView,
            LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
                marginEnd = barHeight.times(0.091).toInt()
                marginStart = iconSize
            }
        )
        summary.checkoutButton.addView(
            summary.checkoutIconView,
            LinearLayout.LayoutParams(iconSize, iconSize).apply {
                marginEnd = iconSize
            }
        )
        // Half the button height gives fully rounded ends; with buttonHeight 127, integer division
        // yields a radius of 63.
        val buttonRadius = (buttonHeight / 2).toFloat()
        summary.checkoutButton.background = BackgroundFactory.roundedBackground(
            summary,
            Color.BLACK,
            buttonRadius,
            buttonRadius,
            buttonRadius,
            buttonRadius,
            Color.BLACK,
            0
        )
        summary.checkoutTextView.apply {
            typeface = summary.config.story.interactiveTypeface
            setTextSize(TypedValue.COMPLEX_UNIT_PX, barHeight.times(0.159).toFloat())
        }
        summary.totalTitleView.apply {
            typeface = summary.config.story.interactiveTypeface
            setTextSize(TypedValue.COMPLEX_UNIT_PX, barHeight.times(0.136).toFloat())
        }
        summary.totalPriceView.apply {
            typeface = summary.config.story.interactiveTypeface
            setTextSize(TypedValue.COMPLEX_UNIT_PX, barHeight.times(0.181).toFloat())
        }
        summary.oldTotalPriceView.apply {
            typeface = summary.config.story.interactiveTypeface
            setTextSize(TypedValue.COMPLEX_UNIT_PX, barHeight.times(0.136).toFloat())
            // Hidden when the old total is null or exactly 0; INVISIBLE rather than GONE keeps its
            // space, so the price row does not shift.
            visibility = if (summary.cart.oldTotalPrice != null && summary.cart.oldTotalPrice != 0.0f) {
                View.VISIBLE
            } else {
                View.INVISIBLE
            }
        }
        // At a 274 px bar the elevation is 27.4 px, which lets the bar cast a shadow over the
        // content behind it.
        summary.elevation = barHeight.times(0.1).toFloat()

        val behavior = BottomSheetBehavior.from(sheetContainer)
        behavior.apply {
            // With a 2000 px screen: 2000 * 0.9 = 1800, minus the 274 px summary, gives a peek of
            // 1526 px, which keeps the sheet clear of the summary bar.
            peekHeight = ScreenMetrics.screenSize().height().times(0.9).toInt() - summaryHeight
            // Hideable must be true before the state is set to hidden, or the behavior cannot
            // start hidden.
            isHideable = true
            state = BottomSheetBehavior.STATE_HIDDEN
            addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bs: View, newState: Int) {
                    // Only the hidden state is handled; dragging or settling into other states
                    // leaves visibility and callbacks untouched.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        this@ProductCartView.visibility = GONE
                        this@ProductCartView.onHidden()
                    }
                }

                // Required by the abstract callback; slide progress is not used.
                override fun onSlide(bs: View, slideOffset: Float) {
                }
            })
        }

        bottomSheetBehavior = behavior
    }

    /**
     * Runs action while an AutoTransition targeted only at the sheet container records the changes
     * under the overlay, so only the sheet animates with the SlideEdge interpolator over 600 ms.
     */
    fun withFadeTransition(action: () -> Unit) {
        val transition = AutoTransition().apply {
            addTarget(binding.c as FrameLayout)
            setInterpolator(AccelerateInterpolator(1f))
            setDuration(600L)
        }
        TransitionManager.beginDelayedTransition(binding.d_2 as RelativeLayout, transition)
        action()
        // Ends any transitions still running with the sheet container as scene root once the
        // action has run.
        TransitionManager.endTransitions(binding.c as FrameLayout)
    }

    // Brings the sheet up from hidden to its peek height, under the sheet's transition.
    fun animateAppearance() = withFadeTransition { HideSheetTask(this, 0).run() }

    /**
     * Always hides the sheet whatever state is passed, and fades the summary from full alpha to 0
     * over 300 ms; the behavior callback then handles GONE and onHidden.
     */
    fun setState(state: NavigationTarget) {
        sheetState = state
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        // Each call creates a new animator and keeps only the latest in fadeAnimator for cleanup
        // on detach.
        fadeAnimator = ObjectAnimator.ofFloat(binding.e as FrameLayout, "alpha", 1f, 0f).apply {
            duration = 300
        }
        fadeAnimator?.start()
    }

    // Runs a step of the panel through its transition.
    fun runAction(action: Runnable) = withFadeTransition { action.run() }

    fun runAction(action: () -> Any?) = withFadeTransition { action() }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Listeners are removed first, so end() cannot fire them on a view that is leaving the
        // window.
        fadeAnimator?.removeAllListeners()
        fadeAnimator?.end()
        fadeAnimator?.cancel()
        (binding.e as FrameLayout).clearAnimation()
    }

    companion object {
        /**
         * Passed as the mode to CartEventCallback, where 0 selects the branch that treats its
         * value as an event result.
         */
        internal const val INITIAL_MODE = 0
    }
}
