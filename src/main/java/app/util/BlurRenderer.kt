/*
 * Blurs images with RenderScript in a context; the script context is made on first use.
 */
package app.util

import android.content.Context
import android.renderscript.RenderScript

class BlurRenderer(private val context: Context) {
    private val script by lazy { RenderScript.create(context) }

    fun renderScript(): RenderScript = script
}
