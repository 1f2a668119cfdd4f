/*
 * Watches the load of an Energized cell's cover image: a failed load is logged with its cause;
 * Glide still puts the result (or the error drawable) into the image itself.
 */
package app.daldelia

import android.graphics.drawable.Drawable
import app.log.PeltedorLogger
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class CoverRequestListener : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        PeltedorLogger.warn("Group cover $model failed to load: ${e?.message}")
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean = false
}
