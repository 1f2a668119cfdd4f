/*
 * Shares a snapshot of the story page as a PNG from the app's cache through its file provider:
 * to any app (h) or to Instagram Stories as a sticker under a Facebook app id (p). Nothing is sent
 * without a snapshot. The story actions name it by its short names.
 */
package app.share

import android.content.Intent
import android.graphics.Bitmap
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream

class SnapshotShare(val kind: Int, private val from: ShareContext, private val snapshot: Bitmap?) {
    private fun uri(name: String): android.net.Uri? {
        val bitmap = snapshot ?: return null
        val ctx = from.context
        val file = File(ctx.cacheDir, "stryly_videos").apply { mkdirs() }.let { File(it, "$name.png") }
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return FileProvider.getUriForFile(ctx, "${ctx.packageName}.fileprovider", file)
    }

    fun h(storyId: String, logoVisible: Boolean) {
        val uri = uri(storyId) ?: return
        from.start(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("image/png")
            .putExtra(Intent.EXTRA_STREAM, uri).putExtra("logo_visible", logoVisible).addFlags(1), null))
    }

    fun p(facebookAppId: String, logoVisible: Boolean) {
        val uri = uri("sticker") ?: return
        from.start(Intent("com.instagram.share.ADD_TO_STORY").setPackage("com.instagram.android")
            .putExtra("interactive_asset_uri", uri).putExtra("source_application", facebookAppId)
            .putExtra("logo_visible", logoVisible).addFlags(1))
    }
}
