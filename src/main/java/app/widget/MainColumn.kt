/*
 * Builds the body of a column from top to bottom: a full-width row holding SpacedRow, a 4 dp gap,
 * a placeholder bar sized from the widget width, and an 8 dp bottom gap.
 */
package app.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.LocalSize
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height

internal object MainColumn {
    // The Java pieces hand this to Glance as the composable content lambda.
    @JvmField val instance = contentLambda<ColumnScope> { invoke(it) }

    @Composable
    operator fun invoke(scope: ColumnScope) {
        val size = LocalSize.current

        Row(
            modifier = GlanceModifier.fillMaxWidth(),
            content = {
                SpacedRow(this)
            }
        )

        Spacer(GlanceModifier.height(4.dp)) //<------------------------------------------> Space Between

        // The value is the widget width in dp minus 110, truncated. A 250 dp widget gives 140.
        // Widgets narrower than 110 dp give a negative value. This uses the same 110 offset as the
        // PreferenceRow column that holds this content.
        SpacerComposable.Spacer(null, currentComposer, (size.width.value - 110).toInt(), 0)

        Spacer(GlanceModifier.height(8.dp)) //<-------------------------------------------> Bottom Space
    }
}
