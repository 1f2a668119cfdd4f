/*
 * The ad shown in an ad story: it keeps the story's own layers it should use, by role (for
 * example "cta", the call-to-action button).
 */
package com.fentavio.peltedor.ad

import android.content.Context
import android.view.View
import android.widget.FrameLayout

class PeltedorAdView(context: Context) : FrameLayout(context) {
    var adLayers: Map<String, View> = emptyMap()

    fun setLayers(layers: Map<String, View>) {
        adLayers = layers
    }
}
