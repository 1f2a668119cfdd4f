/*
 * The banner of a feed group (its text is the remaining time while the controls are hidden),
 * with the localized strings it shows.
 */
package app.zentabex

import android.view.View
import app.locale.LocaleManager

class FeedBanner(banner: View, val localization: LocaleManager) {
    class Binding(val banner: View)

    val binding = Binding(banner)
}
