/*
 * What the story layers hear from an image load: the loaded resource (a Bitmap or Drawable, with
 * whether it is the first one delivered) or the failure. loadInto loads a URL with a Glide request
 * manager into an image view (loadBitmapInto as a Bitmap) and reports to the callback; the load
 * does not wait for the view's size, as a layer is attached only once its images have loaded.
 */
package app.image

import android.widget.ImageView
import com.bumptech.glide.RequestBuilder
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
    load(url).report(callback).into(view)
}

/** The same load, delivered as a Bitmap (the image layer sizes itself from it: BitmapLoadListener mode 0). */
fun RequestManager.loadBitmapInto(view: ImageView, url: String, callback: ImageLoadCallback) {
    asBitmap().load(url).report(callback).into(view)
}

private fun <T : Any> RequestBuilder<T>.report(callback: ImageLoadCallback) =
    override(Target.SIZE_ORIGINAL).listener(object : RequestListener<T> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>, isFirstResource: Boolean): Boolean {
            callback.onLoadFailed()
            return false
        }

        override fun onResourceReady(resource: T, model: Any, target: Target<T>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            callback.onResourceReady(resource, isFirstResource)
            return false
        }
    })
