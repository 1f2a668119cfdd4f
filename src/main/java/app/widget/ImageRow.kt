/*
 * Fills the caller's row with a 20 dp battery icon, a 4 dp gap, a placeholder bar sized from the
 * widget width, a weighted spacer, and an info icon pushed to the far end.
 */
package app.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.LocalSize
import androidx.glance.layout.RowScope
import com.synomex.toggmobile.R
import androidx.glance.layout.Spacer
import androidx.glance.layout.size
import androidx.glance.layout.width

internal object ImageRow {
    // The Java pieces hand this to Glance as the composable content lambda.
    @JvmField val instance = contentLambda<RowScope> { invoke(it) }

    @Composable
    operator fun invoke(scope: RowScope) {

        Image(
            provider = ImageProvider(R.drawable.ic_battery_icon),
            contentDescription = null,
            modifier = GlanceModifier.size(20.dp) ,
        )

        Spacer(GlanceModifier.width(4.dp))

        // Uses a third of the widget width, truncated toward zero. A 300 dp widget gives 100 and a
        // 200 dp widget gives 66.
        SpacerComposable.Spacer(null, currentComposer, (LocalSize.current.width.value / 3).toInt(), 0)

        Spacer(modifier = with(scope) { GlanceModifier.defaultWeight() })

        Image(
            contentDescription = null,
            modifier = GlanceModifier.width(if (LocalSize.current.width.value < 160) 18.dp else 28.dp),
            provider = ImageProvider(R.drawable.ic_info),
        )
    }
}
