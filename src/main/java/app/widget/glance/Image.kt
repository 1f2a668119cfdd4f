/*
 * Glance's Image under the JVM name that the widget's Java pieces call (Image-GCr5PR4), with the
 * served defaults, and the resource image provider; both hand on to the served functions.
 */
package app.widget.glance

import androidx.compose.runtime.Composable
import androidx.glance.ColorFilter
import androidx.glance.GlanceModifier
import androidx.glance.ImageProvider
import androidx.glance.layout.ContentScale

@Composable
@JvmName("Image_GCr5PR4")
fun Image(
    provider: ImageProvider,
    contentDescription: String?,
    modifier: GlanceModifier = GlanceModifier,
    contentScale: ContentScale = ContentScale.Fit,
    colorFilter: ColorFilter? = null
) = androidx.glance.Image(provider, contentDescription, modifier, contentScale, colorFilter)

fun ImageProvider(resId: Int) = androidx.glance.ImageProvider(resId)
