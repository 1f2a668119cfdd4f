/*
 * Glance's Row under the JVM name that the widget's Java pieces call (Row-lMAjyxE), with the
 * served defaults; hands on to the served Row.
 */
package app.widget.glance

import androidx.compose.runtime.Composable
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.RowScope

@Composable
@JvmName("Row_lMAjyxE")
fun Row(
    modifier: GlanceModifier = GlanceModifier,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    content: @Composable RowScope.() -> Unit
) = androidx.glance.layout.Row(modifier, horizontalAlignment, verticalAlignment, content)
