/*
 * Places two placeholder bars, made with 50 and 60, at opposite ends of the caller's row.
 */
package app.widget

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.glance.GlanceModifier
import androidx.glance.layout.RowScope
import androidx.glance.layout.Spacer

internal object SpacedRow {
    // The Java pieces hand this to Glance as the composable content lambda.
    @JvmField val instance = contentLambda<RowScope> { invoke(it) }

    @Composable
    operator fun invoke(scope: RowScope) {
        SpacerComposable.Spacer(null, currentComposer, 50, 0)

        // defaultWeight is defined inside RowScope, so the caller's scope is needed to reach it;
        // the spacer takes all free width.
        Spacer(modifier = with(scope) { GlanceModifier.defaultWeight() })

        SpacerComposable.Spacer(null, currentComposer, 60, 0)
    }
}
