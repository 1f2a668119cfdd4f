/*
 * Prepares the folder a camera screen's stills are written to, the app's external cache; with
 * clear, stills left there by an earlier capture are deleted first.
 */
package app.imaging

import android.app.Activity
import android.content.Context

class ImageHelper(val context: Context, val activity: Activity, val clear: Boolean) {
    fun init() {
        val dir = context.externalCacheDir ?: return
        dir.mkdirs()
        if (clear) dir.listFiles { f -> f.name.startsWith("JPEG_") }?.forEach { it.delete() }
    }
}
