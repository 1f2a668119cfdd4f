/*
 * Draws the vehicle bitmap inside a Glance Row. Each instance is invoked with the row's scope from
 * inside a RowScope block.
 */
package app.widget

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalSize
import androidx.glance.layout.RowScope
import androidx.glance.layout.height
import androidx.glance.layout.padding

class VehicleImageRow(
    private val vehicleImage: Bitmap
) {
    // The Java pieces hand this to a Glance Row as its composable content lambda.
    @JvmField val content = contentLambda<RowScope> { invoke(it) }

    @Composable
    fun invoke(scope: RowScope) {
        // The negative top padding lifts the image by 8dp. Its height is half the widget height,
        // for example 80dp on a 160dp widget.
        val imageMarginTop = (-8).dp
        val bitmapResource = ImageProvider(vehicleImage)
        Image(
            provider = bitmapResource,
            contentDescription = null,
            modifier = GlanceModifier
                .padding(top = imageMarginTop) // First, apply the spacing modifier
                .height(LocalSize.current.height / 2) // Then, apply the height modifier
        )

    }
}
