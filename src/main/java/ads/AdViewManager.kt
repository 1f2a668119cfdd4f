/*
 * The ad views of a vertical feed's player: before the player opens, the host's ad view provider
 * (the view's peltedorZentaBexAdViewProvider) makes one view for each ad group from the opening
 * position on, with the story data's ad settings; the views are kept by group id until the player
 * is closed for good. Without a provider or ad settings no ad view is made.
 */
package ads

import app.dorralix.DaldeLia2
import com.fentavio.peltedor.ad.PeltedorAdView
import com.fentavio.peltedor.zentabex.core.STRZentaBexView
import kotlinx.serialization.json.JsonObject

class AdViewManager(private val view: STRZentaBexView) {
    val adViews = LinkedHashMap<String, PeltedorAdView>()

    fun prepareAds(adData: JsonObject?, groups: List<DaldeLia2>, index: Int) {
        val provider = view.peltedorZentaBexAdViewProvider ?: return
        adData ?: return
        groups.drop(index).filter { it.isAd && it.id !in adViews }.forEach { group ->
            adViews[group.id] = provider.provideAdView(view.context, group.id, adData)
        }
    }

    fun clearAds() = adViews.clear()
}
