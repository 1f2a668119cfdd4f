/*
 * Refreshes the reel header whenever one of two observed properties of ReelsItemView changes. Kind
 * 0 watches the group item. It sets the sponsor badge's font, visibility, text, icon, background
 * and click handler, then sets up the close button from the story config. Any other kind watches
 * the current index. It hides the indicator for groups with at most one story and otherwise writes
 * a position text. Both paths read the owning view's fields rather than the passed values, so they
 * need the new value to be stored already when afterChange runs.
 */
package app.zentabex

import app.display.ScreenMetrics
import app.amani.helpers.BackgroundFactory
import androidx.appcompat.content.res.AppCompatResources as DrawableUtils
import app.locale.LocaleManager
import kotlin.properties.ObservableProperty
import app.dorralix.DaldeLia2 as PeltedorGroupItem
import com.fentavio.peltedor.DaldeLiaType
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import kotlin.reflect.KProperty

/**
 * Observes a [ReelsItemView] property and refreshes the reel header.
 * Kind 0 reacts to a new group item, any other kind to a new current index.
 */
@Suppress("UNCHECKED_CAST")
internal class ReelsBindingDelegate<T>(val reelsView: ReelsItemView, val kind2: Int) : ObservableProperty<T>(null as T) {
    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        when (kind2) {
            0 -> {
                val newClosable = newValue as PeltedorGroupItem?
                val oldClosable = oldValue as PeltedorGroupItem?
                if (newClosable != null) {
                    val isSponsored = reelsView.peltedorGroupItem?.type == DaldeLiaType.Ad
                    val product = reelsView.peltedorGroupItem?.sponsorInfo
                    val binding = reelsView.binding
                    (binding.reelsSponsoredTitle as TextView).typeface = reelsView.config.story.titleTypeface

                    val sponsoredLayout: View = binding.reelsSponsoredLayout as LinearLayout
                    // The badge shows for an ad group or when sponsor info exists, and hides only
                    // when neither holds.
                    sponsoredLayout.visibility = if (!isSponsored && product == null) View.GONE else View.VISIBLE

                    val sponsoredTitle = binding.reelsSponsoredTitle as TextView
                    // Ad groups take precedence over sponsor info: an ad that also has sponsor
                    // info gets the localized text and no product click handler.
                    if (isSponsored) {
                        sponsoredTitle.text = LocaleManager.getStringFrom(reelsView.localization, 2131886487)
                        (binding.reelsSponsoredIcon as AppCompatImageView).visibility = View.GONE
                        sponsoredLayout.background = null
                        sponsoredLayout.setOnClickListener(null)
                        sponsoredLayout.isClickable = false
                    } else if (product != null) {
                        sponsoredTitle.text = product.title
                        (binding.reelsSponsoredIcon as AppCompatImageView).visibility = View.VISIBLE
                        sponsoredLayout.background = BackgroundFactory.roundedBackground(
                            sponsoredLayout,
                            Color.parseColor("#33000000"),
                            ScreenMetrics.dp(12)
                        )
                        // Tapping the badge of a sponsored, non-ad group dispatches with that
                        // group's sponsor product.
                        sponsoredLayout.setOnClickListener(DispatchingClickListener(0, reelsView, product))
                    }

                    val drawable = DrawableUtils.getDrawable(reelsView.parent.context, 2131231065)
                    val closeButton = binding.reelsCloseButton as ImageView
                    closeButton.visibility =
                        if (!reelsView.config.story.isCloseButtonVisible) View.GONE else View.VISIBLE
                    // A configured close icon takes precedence; the bundled drawable is used only
                    // when the config gives none.
                    closeButton.setImageDrawable(reelsView.config.story.closeButtonIcon ?: drawable)
                    closeButton.setOnClickListener(ClickHandler(reelsView, 0))
                }
            }
            else -> {
                val newIndex = newValue as Int?
                val oldIndex = oldValue as Int?
                val count = reelsView.peltedorGroupItem?.stories?.size ?: 0

                val binding = reelsView.binding
                val indicatorContainer: View = binding.reelsIndicatorContainer as LinearLayout
                indicatorContainer.visibility = if (count <= 1) View.GONE else View.VISIBLE
                val currentIndex = reelsView.peltedorCurrentIndex
                (binding.reelsIndicatorText as TextView).text =
                    reelsView.parent.context.getString(2131886458, currentIndex?.plus(1), count)
                val sponsoredLayout = binding.reelsSponsoredLayout as LinearLayout
                (binding.reelsIndicatorContainer as LinearLayout).background = BackgroundFactory.roundedBackground(
                    sponsoredLayout,
                    Color.parseColor("#33000000"),
                    ScreenMetrics.dp(12)
                )
            }
        }
    }
}
