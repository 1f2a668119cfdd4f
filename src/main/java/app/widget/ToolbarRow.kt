/*
 * Nests HeaderRow inside another full-width row, 24 dp tall and centred vertically, so the header
 * content sits two rows deep at the same height.
 */
package app.widget

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height

internal object ToolbarRow {
    // The Java pieces hand this to Glance as the composable content lambda.
    @JvmField val instance = contentLambda<RowScope> { invoke(it) }

    @Composable
    operator fun invoke(scope: RowScope) {
        // Height and fillMaxWidth are applied in the reverse order from HeaderRow. Each sets a
        // different dimension, so the resulting size is the same.
        Row(
            modifier = GlanceModifier.height(24.dp).fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            content = {
                HeaderRow(this)
            }
        )
    }
}
