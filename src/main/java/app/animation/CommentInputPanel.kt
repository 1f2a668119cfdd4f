/*
 * The comment layer of a story. On the story it is a comment bar; a tap on it moves its input
 * (commentInput, also inputRoot) into the page it is on (parentGroup): a dim view, whose tap
 * closes it, over an editor panel (also the popup) of a text field (at most maxLines lines; the
 * back key closes it) and a send button whose icon turns into a spinner while the comment is sent.
 * Closing the panel slides it out, detaches the input and, 100 ms later, ends the user's
 * interaction. The page hands in the snapshot the panel shows behind the comment
 * (onExtractBackgroundBitmap; plain white without one). The opened input stacks over every layer of
 * the page (the page stacks its layers by their order, z 0, 1, ...), so its dim view and its field
 * take their taps over any layer.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import app.helpers.createSynchronizedLazy
import app.lazy.LazyTaskDispatcher
import app.dorralix.CartContext
import app.dorralix.CommentLayer
import app.ui.custom.BackAwareEditText
import com.fentavio.peltedor.R

open class CommentInputPanel(context: Context) : ComponentItem(context) {

    @JvmField
    var maxLines = 4

    @JvmField
    var showing = false

    @JvmField
    var showAnimator: AnimatorSet? = null

    @JvmField
    var hideAnimator: AnimatorSet? = null

    var spinSet: AnimatorSet? = null
    var expandSet: AnimatorSet? = null
    var activeAnimator: Animator? = null
    var isAnimating = false

    // The open animation's flag under the name the bar's tap reads (the animation's end clears it).
    var panelOpening: Boolean
        get() = isAnimating
        set(value) { isAnimating = value }

    @JvmField
    val handler: Lazy<Handler> = createSynchronizedLazy { Handler(Looper.getMainLooper()) }
    val mainHandler: Handler
        get() = handler.value

    /** The page the opened panel is shown in. */
    val parentGroup: ViewGroup?
        get() = parent as? ViewGroup

    /** The story snapshot shown behind a sent comment. */
    var onExtractBackgroundBitmap: () -> Bitmap? = { null }

    val commentInput = RelativeLayout(context).apply { z = Float.MAX_VALUE }
    val overlayView = View(context).apply { visibility = View.INVISIBLE }
    val backdrop: Lazy<View> = createSynchronizedLazy { View(context).also { commentInput.addView(it, 0) } }
    val inputField = BackAwareEditText(context, null, 0)
    val iconView = ImageView(context).apply { setImageResource(R.drawable.st_comment_input_icon) }
    val spinnerView = ProgressBar(context).apply { visibility = View.GONE }
    val contentView = FrameLayout(context).apply {
        visibility = View.GONE
        addView(iconView)
        addView(spinnerView)
    }
    val panelView = LinearLayout(context).apply {
        visibility = View.INVISIBLE
        setBackgroundColor(Color.WHITE)
        addView(inputField, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(contentView, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    init {
        commentInput.addView(overlayView, RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        commentInput.addView(panelView, RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT).apply {
            addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        })
        inputField.addTextChangedListener(LineLimitTextWatcher(inputField, this))
        setOnClickListener(CommentInputClickListener(this, 0))
        overlayView.setOnClickListener(CommentInputClickListener(this, 1))
        contentView.setOnClickListener(ExpandAnimationClickListener(this, 0f))
        inputField.onBackPressed = { LazyTaskDispatcher(this, 24)() as Boolean }
    }

    val reactionTarget: CartContext
        get() = cartContext
    val parentContainer: ViewGroup?
        get() = parentGroup
    val inputRoot: View
        get() = commentInput
    val editorContainer: View
        get() = panelView
    val dimView: View
        get() = overlayView
    val editText: BackAwareEditText
        get() = inputField
    val widthView: View
        get() = contentView

    /** The comment layer this panel shows (set with its layer item). */
    lateinit var peltedorLayer: CommentLayer

    /** Which layers the user has commented on, by layer id. */
    private val commentPrefs = lazy(LayerViewFactory2(context, 24))
    val commentSharedPreferences: SharedPreferences
        get() = commentPrefs.value as SharedPreferences

    /** The send icon's animation while a comment is sent. */
    val toggleAnimator: Animator?
        get() = spinSet

    fun toggleButton(): ImageView = iconView

    fun inputLayout(): View = panelView

    fun layer(): CartContext = cartContext

    /** A layer already commented on takes no new comment. */
    fun refreshComments() {
        commentInput.isEnabled = !commentSharedPreferences.getBoolean(layer().id, false)
    }

    /** After a comment was sent (true) the editor panel closes. */
    fun updateState(sent: Boolean) = setPanelVisible(!sent)

    fun inputField(): BackAwareEditText = inputField

    fun commentEditText(): BackAwareEditText = inputField

    fun actionButton(): View = contentView

    fun actionIcon(): ImageView = iconView

    fun popupView(): View = panelView

    fun overlayView(): View = overlayView

    /** Opens the editor panel, or closes it (the back key on the editor). */
    fun setActive(active: Boolean) = setPanelVisible(active)

    /** Shows the editor panel, or slides it out (clearing the text) and closes the input. */
    fun setPanelVisible(visible: Boolean) {
        if (visible) {
            panelView.visibility = View.VISIBLE
            overlayView.visibility = View.VISIBLE
            showing = true
            return
        }
        val offset = panelView.measuredHeight.toFloat()
        hideAnimator = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(overlayView, "alpha", overlayView.alpha, 0f),
                ObjectAnimator.ofFloat(panelView, "translationY", panelView.translationY, panelView.translationY + offset)
            )
            duration = 300L
            addListener(CloseAnimatorListener(this@CommentInputPanel, true, offset))
            start()
        }
    }
}
