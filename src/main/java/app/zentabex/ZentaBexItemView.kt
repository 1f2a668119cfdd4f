/*
 * Builds one feed item's view: it inflates a layout, resolves its required child views into a
 * LikeBinding, attaches the root to the given container when the object is constructed, and fades
 * that root in or out on request. The binding is built in a property initializer. Kotlin runs
 * property initializers before the init block that follows them, so the root already exists when
 * it is added to the container. The share and like callbacks and the group item are assigned from
 * outside after construction.
 */
package app.zentabex

import android.content.SharedPreferences
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.dispatch.DeferredTask
import app.dispatch.RunnableTask
import app.dispatch2.PropertyObserver
import androidx.viewbinding.ViewBindings
import app.lazy.LazyTaskDispatcher
import app.peltedor.gesture.LikeBinding
import app.dorralix.DaldeLia2 as PeltedorGroupItem
import com.fentavio.peltedor.zentabex.config.PeltedorZentaBexConfig

internal class ZentaBexItemView(
    internal val container: ViewGroup,
    internal val config: PeltedorZentaBexConfig
) {

    var visibleState: Boolean? = null

    var onShareRequest: () -> Any = {}

    var onLike: () -> Any = {}

    internal val binding: LikeBinding = run {
        // The layout is inflated with no parent and attachToRoot false, so the view is attached
        // only by the init block. The root also gets no layout params from a parent at inflation
        // time.
        val view = LayoutInflater.from(container.context).inflate(2131559264, null, false)
        // ID of the child view looked up last, reported when it is missing
        var missingId = 2131362506
        // Each lookup runs only if the previous one succeeded, so a missing child stops the chain
        // and missingId names the first absent ID. When all seven children are present, the run
        // block returns early and the throw is never reached.
        val layout = ViewBindings.findChildViewById<View>(view, 2131362506) as LinearLayout?
        if (layout != null) {
            missingId = 2131362507
            val textView = ViewBindings.findChildViewById<View>(view, 2131362507) as TextView?
            if (textView != null) {
                missingId = 2131362508
                val imageView = ViewBindings.findChildViewById<View>(view, 2131362508) as ImageView?
                if (imageView != null) {
                    missingId = 2131362509
                    val imageView1 = ViewBindings.findChildViewById<View>(view, 2131362509) as ImageView?
                    if (imageView1 != null) {
                        missingId = 2131362510
                        val layout1 = ViewBindings.findChildViewById<View>(view, 2131362510) as LinearLayout?
                        if (layout1 != null) {
                            missingId = 2131362511
                            val textView1 = ViewBindings.findChildViewById<View>(view, 2131362511) as TextView?
                            if (textView1 != null) {
                                missingId = 2131362512
                                val imageView2 = ViewBindings.findChildViewById<View>(view, 2131362512) as ImageView?
                                if (imageView2 != null) {
                                    // The root must be a FrameLayout. Any other type makes this
                                    // cast throw ClassCastException instead of the
                                    // NullPointerException below.
                                    val root = view as FrameLayout
                                    return@run LikeBinding(
                                        root,
                                        layout,
                                        textView,
                                        imageView,
                                        imageView1,
                                        layout1,
                                        textView1,
                                        imageView2
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    internal val lazyPrefs = lazy(LazyTaskDispatcher(this, 4))

    internal var strGroupItem: PeltedorGroupItem? by PropertyObserver(this, 4)

    // The group's liked state (null: never stored) and where it is kept, as the like tap names them.
    var liked: Boolean?
        get() = visibleState
        set(value) {
            visibleState = value
        }
    val likedSharedPreferences: SharedPreferences
        get() = lazyPrefs.value as SharedPreferences

    init {
        container.addView(binding.root)
    }

    /**
     * Passing true fades the root to full opacity and false fades it to transparent. Each fade
     * takes 200 ms and starts from whatever alpha the root has at that moment.
     */
    fun changeVisibility(isVisible: Boolean) {
        if (isVisible) {
            val root: View = binding.root
            // Cancelling first stops a fade that is still running in the other direction, so rapid
            // calls never leave two animations acting on alpha. A fade-out cancelled this way does
            // not run its end action.
            root.animate().cancel()
            root.animate().alpha(1.0f).setDuration(200L).withStartAction(RunnableTask(16, this, root))
        } else {
            val root: View = binding.root
            root.animate().cancel()
            // Only the fade-out has an end action, and it runs once the root has reached zero
            // alpha.
            root.animate().alpha(0.0f).setDuration(200L).withStartAction(DeferredTask(this, 10))
                .withEndAction(HideViewRunnable(root, 3))
        }
    }
}
