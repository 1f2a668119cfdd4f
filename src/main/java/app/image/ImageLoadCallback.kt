/*
 * What the story layers hear from an image load: the loaded resource (a Bitmap or Drawable, with
 * whether it is the first one delivered) or the failure. loadInto loads a URL with a Glide request
 * manager into an image view and reports to the callback; the load does not wait for the view's
 * size, as a layer is attached only once its images have loaded.
 */
package app.image

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

interface ImageLoadCallback {
    fun onResourceReady(resource: Any, isFirstResource: Boolean)

    fun onLoadFailed()
}

fun RequestManager.loadInto(view: ImageView, url: String, callback: ImageLoadCallback) {
    load(url).override(Target.SIZE_ORIGINAL).listener(object : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            callback.onLoadFailed()
            return false
        }

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            callback.onResourceReady(resource, isFirstResource)
            return false
        }
    }).into(view)
}
