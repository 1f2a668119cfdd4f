/*
 * Density-independent sizes in pixels of this screen, truncated to whole pixels.
 */
package units

import android.content.res.Resources

object Dimensions {
    fun dpToPx(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()
}
