/*
 * An ad layout's slot as kind 28 of TaskRunner fills it: a story layer holding the ad view that
 * takes the group's call-to-action layer (the repo's PeltedorAdLayout is not in the build).
 */
package app.dispatch5

import android.content.Context
import app.animation.ComponentItem
import com.fentavio.peltedor.ad.PeltedorAdView

class AdLayerSlot(context: Context) : ComponentItem(context) {
    var adView: PeltedorAdView? = null
}
