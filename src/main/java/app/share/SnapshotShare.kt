/*
 * Shares a snapshot of the story page as a PNG from the app's cache through its file provider,
 * with the app's icon in its lower right corner when the logo is to be shown: to any app (h) or to
 * Instagram Stories as a sticker under a Facebook app id (p). Nothing is sent without a snapshot.
 * The story actions name it by its short names.
 */
package app.share

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream

class SnapshotShare(val kind: Int, private val from: ShareContext, private val snapshot: Bitmap?) {
    private fun uri(name: String, logoVisible: Boolean): android.net.Uri? {
        val bitmap = snapshot?.copy(Bitmap.Config.ARGB_8888, true) ?: return null
        val ctx = from.context
        if (logoVisible) {
            val size = bitmap.width / 8
            ctx.packageManager.getApplicationIcon(ctx.applicationInfo).apply {
                setBounds(bitmap.width - size * 5 / 4, bitmap.height - size * 5 / 4, bitmap.width - size / 4, bitmap.height - size / 4)
            }.draw(Canvas(bitmap))
        }
        val file = File(ctx.cacheDir, "stryly_videos").apply { mkdirs() }.let { File(it, "$name.png") }
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return FileProvider.getUriForFile(ctx, "${ctx.packageName}.fileprovider", file)
    }

    fun h(storyId: String, logoVisible: Boolean) {
        val uri = uri(storyId, logoVisible) ?: return
        from.start(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("image/png")
            .putExtra(Intent.EXTRA_STREAM, uri).addFlags(1), null))
    }

    fun p(facebookAppId: String, logoVisible: Boolean) {
        val uri = uri("sticker", logoVisible) ?: return
        from.start(Intent("com.instagram.share.ADD_TO_STORY").setPackage("com.instagram.android")
            .putExtra("interactive_asset_uri", uri).putExtra("source_application", facebookAppId).addFlags(1))
    }
}
