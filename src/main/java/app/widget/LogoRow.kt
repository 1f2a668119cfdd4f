/*
 * Fills a row with branding. A small logo and label sit on the left when there is height for them,
 * and a wider logo is pushed to the right end.
 */
package app.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalSize
import androidx.glance.layout.ContentScale
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.size
import androidx.glance.layout.width
import com.synomex.toggmobile.R

object LogoRow {
    // The Java pieces hand this to Glance as the composable content lambda.
    @JvmField val instance = contentLambda<RowScope> { invoke(it) }

    @Composable
    fun invoke(scope: RowScope) {
        // On widgets 120dp tall or less, the left-hand logo and label are skipped, leaving only
        // the spacer and the right logo.
        if (LocalSize.current.height > 120.dp) {
            Image(
                provider = ImageProvider(R.drawable.ic_small_logo),
                contentDescription = null,
                modifier = GlanceModifier.size(20.dp)
            )
            Spacer(GlanceModifier.width(4.dp))
            LogoLabel(null)
        }
        Spacer(modifier = with(scope) { GlanceModifier.defaultWeight() })
        // The fixed 80dp width with Fit scaling keeps the image's aspect ratio inside that width.
        Image(
            provider = ImageProvider(R.drawable.ic_logo_for_widget_bg),
            contentDescription = null,
            modifier = GlanceModifier.width(80.dp),
            contentScale = ContentScale.Fit
        )
    }
}
