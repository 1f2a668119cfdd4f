/*
 * The ad shown in an ad story: it keeps the story's own layers it should use, by role (for
 * example "cta", the call-to-action button). Its call to action runs the action set with
 * setOnActionClicked; the story pauses, resumes and resets it with the page.
 */
package com.fentavio.peltedor.ad

import android.content.Context
import android.view.View
import android.widget.FrameLayout

class PeltedorAdView(context: Context) : FrameLayout(context) {
    var adLayers: Map<String, View> = emptyMap()

    var isPaused = false
    private var onActionClicked: (() -> Any)? = null

    fun setLayers(layers: Map<String, View>) {
        adLayers = layers
        adLayers["cta"]?.setOnClickListener { onActionClicked?.invoke() }
    }

    fun setOnActionClicked(action: (() -> Any)?) {
        onActionClicked = action
    }

    fun pause() {
        isPaused = true
    }

    fun resume() {
        isPaused = false
    }

    fun reset() {
        adLayers["cta"]?.setOnClickListener(null)
        adLayers = emptyMap()
        isPaused = false
    }
}
