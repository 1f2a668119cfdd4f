/*
 * Lays out part of a row: a premium image cropped into a 130 by 70 dp box, a 20 dp gap, a
 * vertically centred column holding the two-line TitleColumn prompt, and a trailing 10 dp gap.
 */
package app.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.ContentScale
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer
import androidx.glance.layout.height
import androidx.glance.layout.width
import com.synomex.toggmobile.R

internal class ImageHeaderRow(val language: String, val color: Color) {

    @Composable
    operator fun invoke(scope: RowScope) {
        Image(
            provider = ImageProvider(R.drawable.ic_premium),
            contentDescription = null,
            modifier = GlanceModifier
                .height(70.dp)
                .width(130.dp),
            contentScale = ContentScale.Crop
        )
        // The gap keeps the image apart from the prompt text.
        Spacer(GlanceModifier.width(width = 20.dp))

            Column(
                verticalAlignment = Alignment.CenterVertically,
                content = {
                    TitleColumn(language = language, color = color)(this)
                }
            )

        Spacer(GlanceModifier.width(width = 10.dp))

    }
}
