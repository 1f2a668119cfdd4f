/*
 * Builds the reel header view, binds its required children and attaches the header to the given
 * parent during construction. Two ReelsBindingDelegate instances back the peltedorGroupItem and
 * peltedorCurrentIndex properties, so assigning either property redraws the matching part of the
 * header. animateVisibility fades the header root in or out.
 */
package app.zentabex

import app.binding.ViewBindingHolder
import app.common.BoundRunnable
import app.common.OwnerRunnable
import androidx.viewbinding.ViewBindings
import app.locale.LocaleManager
import app.dorralix.DaldeLia2 as PeltedorGroupItem
import com.fentavio.peltedor.zentabex.config.PeltedorZentaBexConfig
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView

/**
 * Header shown on top of a vertical feed reel: sponsor badge, story indicator and close button.
 */
internal class ReelsItemView(
    val localization: LocaleManager,
    val parent: ViewGroup,
    val config: PeltedorZentaBexConfig
) {
    var onClosed: () -> Any = {}
    // The view the header sits in, whose context the sponsor's dialog opens on.
    val holder: ViewGroup
        get() = parent
    val binding: ViewBindingHolder
    val sponsoredDelegate: ReelsBindingDelegate<PeltedorGroupItem?>
    val indicatorDelegate: ReelsBindingDelegate<Int?>

    /**
     * The layout is inflated without a parent and without attaching, so the root has to be added
     * to parent explicitly at the end of init.
     */
    init {
        val view = LayoutInflater.from(parent.context).inflate(2131559261, null, false)
        // Required children are looked up in turn; the first missing one is reported
        var missingId = 2131362471
        // found stays null unless every lookup succeeds, and missingId always holds the ID being
        // checked, so the error names exactly the first absent child.
        var found: ViewBindingHolder? = null
        val closeButton = ViewBindings.findChildViewById<View>(view, 2131362471) as ImageView?
        if (closeButton != null) {
            missingId = 2131362472
            // This child and the ImageView checked two steps later must exist, but neither is kept
            // in the binding.
            if ((ViewBindings.findChildViewById<View>(view, 2131362472) as RelativeLayout?) != null) {
                missingId = 2131362474
                val indicatorContainer = ViewBindings.findChildViewById<View>(view, 2131362474) as LinearLayout?
                if (indicatorContainer != null) {
                    missingId = 2131362475
                    if ((ViewBindings.findChildViewById<View>(view, 2131362475) as ImageView?) != null) {
                        missingId = 2131362476
                        val indicatorText = ViewBindings.findChildViewById<View>(view, 2131362476) as TextView?
                        if (indicatorText != null) {
                            missingId = 2131362479
                            val sponsoredIcon = ViewBindings.findChildViewById<View>(view, 2131362479) as AppCompatImageView?
                            if (sponsoredIcon != null) {
                                missingId = 2131362480
                                val sponsoredLayout = ViewBindings.findChildViewById<View>(view, 2131362480) as LinearLayout?
                                if (sponsoredLayout != null) {
                                    missingId = 2131362481
                                    val sponsoredTitle = ViewBindings.findChildViewById<View>(view, 2131362481) as TextView?
                                    if (sponsoredTitle != null) {
                                        found = ViewBindingHolder(
                                            view as LinearLayout,
                                            closeButton,
                                            indicatorContainer,
                                            indicatorText,
                                            sponsoredIcon,
                                            sponsoredLayout,
                                            sponsoredTitle,
                                            4
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A layout that lacks any required child fails construction with an exception naming that
        // child's resource.
        binding = found ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
        // The delegates are created only after binding is assigned, because their callbacks read
        // binding.
        sponsoredDelegate = ReelsBindingDelegate(this, 0)
        indicatorDelegate = ReelsBindingDelegate(this, 1)
        parent.addView(binding.root as LinearLayout)
    }

    /**
     * Property initializers and init run in declaration order, so these delegate expressions are
     * evaluated after the delegate fields are set; moving the properties above init would read the
     * fields before they are assigned.
     */
    internal var peltedorGroupItem: PeltedorGroupItem? by sponsoredDelegate
    /**
     * The indicator takes its story count from peltedorGroupItem when the index changes, so the
     * group should be set before the index.
     */
    var peltedorCurrentIndex: Int? by indicatorDelegate

    // The story progress row, at the foot of the header, in the story header's colours.
    val progressView by lazy {
        HeaderProgress(LinearLayout(parent.context).also { binding.root.addView(it) }, config.story.progressBarColor)
    }

    /**
     * Each call cancels the running root animation before starting a 200 ms alpha fade, so
     * repeated calls restart from the current alpha instead of queueing.
     */
    fun animateVisibility(isVisible: Boolean) {
        val binding = this.binding
        if (isVisible) {
            val root: View = binding.root as LinearLayout
            root.animate().cancel()
            root.animate().alpha(1.0f)
                .setDuration(200L)
                .withStartAction(BoundRunnable(13, this, root))
        } else {
            val root: View = binding.root as LinearLayout
            root.animate().cancel()
            root.animate().alpha(0.0f)
                .setDuration(200L)
                .withStartAction(OwnerRunnable(this, 8))
                .withEndAction(HideViewRunnable(root, 1))
        }
    }
}
