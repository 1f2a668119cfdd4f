/*
 * The margin, in pixels, kept between the document crop frame and the edges of the camera view
 * (24 dp).
 */
package app.helpers

import android.content.res.Resources

object CropDimensions {
    @JvmStatic
    val margin: Int
        get() = (24 * Resources.getSystem().displayMetrics.density).toInt()
}
