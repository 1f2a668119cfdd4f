/*
 * Lays out a full-width row 24 dp tall with its children centred vertically, and fills it with
 * ImageRow.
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

internal object HeaderRow {
    // The Java pieces hand this to Glance as the composable content lambda.
    @JvmField val instance = contentLambda<RowScope> { invoke(it) }

    @Composable
    operator fun invoke(scope: RowScope) {
        // ImageRow gets this inner Row's scope, so its weighted spacer spreads across the full
        // width of this row.
        Row(
            modifier = GlanceModifier.fillMaxWidth().height(24.dp),
            verticalAlignment = Alignment.CenterVertically,
            content = {
                ImageRow(this)
            }
        )
    }
}
