/*
 * Draws the premium image with a height of half the widget's current height, using a top padding
 * of -8 dp.
 */
package app.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalSize
import androidx.glance.layout.RowScope
import com.synomex.toggmobile.R
import androidx.glance.layout.height
import androidx.glance.layout.padding

internal object BadgeRow {
    // The Java pieces hand this to Glance as the composable content lambda.
    @JvmField val instance = contentLambda<RowScope> { invoke(it) }

    @Composable
    operator fun invoke(scope: RowScope) {
        Image(
            provider = ImageProvider(R.drawable.ic_premium),
            contentDescription = null,
            modifier = GlanceModifier.padding(top = -8.dp).height((LocalSize.current.height.value / 2).dp)
        )
    }
}
