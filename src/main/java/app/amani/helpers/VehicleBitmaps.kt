/*
 * Draws the picture of the user's vehicle for the home-screen widgets: the drawable named for the
 * model ("vehicle_" + model in lower case) painted in the stored vehicle colour. A model with no
 * drawable of its own takes the one that ships (vehicle_t10x); a colour name Android does not know
 * leaves the picture unpainted.
 */
package app.amani.helpers

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import androidx.core.content.ContextCompat
import com.synomex.toggmobile.R

object VehicleBitmaps {
    fun create(context: Context, vehicleColor: String, vehicleModel: String): Bitmap {
        val id = context.resources.getIdentifier(
            "vehicle_" + vehicleModel.lowercase(), "drawable", context.packageName
        )
        val drawable = ContextCompat.getDrawable(context, if (id == 0) R.drawable.vehicle_t10x else id)!!.mutate()
        try {
            drawable.setColorFilter(Color.parseColor(vehicleColor), PorterDuff.Mode.SRC_ATOP)
        } catch (e: IllegalArgumentException) {
            // unknown colour name: the picture keeps its own colours
        }
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1),
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }
}
