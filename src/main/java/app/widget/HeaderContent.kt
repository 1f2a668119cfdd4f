/*
 * Draws a widget header as a Glance composable, which the caller invokes from a content lambda.
 * It emits an empty full-size row, then a row with a bitmap rendered from title and value, and,
 * only on tall widgets, a bottom-aligned preference row.
 */
package app.widget

import android.content.Context
import android.content.SharedPreferences
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalSize
import androidx.glance.layout.Alignment
import androidx.glance.layout.ContentScale
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.padding

class HeaderContent(val title: String, val value: Long, val context: Context, val prefs: SharedPreferences) {
    @Composable
    operator fun invoke() {
        Row(modifier = GlanceModifier.fillMaxSize(), verticalAlignment = Alignment.Top, content = {})
        Row(modifier = GlanceModifier.fillMaxSize().padding(top = (-5).dp), verticalAlignment = Alignment.CenterVertically) {

            val imageBitmap = ImageGenerator.renderImageHeader(title, value)
            Image(
                provider = ImageProvider(imageBitmap),
                contentDescription = "Header with value $value",
                contentScale = ContentScale.FillBounds
            )
        }

        // At heights of 120 dp or less the preference row is left out, so only the header image is
        // shown.
        if (LocalSize.current.height > 120.dp) {
            Row(
                modifier = GlanceModifier.fillMaxSize(), verticalAlignment = Alignment.Bottom
            ) {
                PreferenceRow(context, prefs)(this)
            }
        }
    }
}
