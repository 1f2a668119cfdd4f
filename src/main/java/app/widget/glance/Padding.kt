/*
 * Glance's all-sides padding under the JVM name that the widget's Java pieces call
 * (padding-3ABfNKs); hands on to the served modifier.
 */
package app.widget.glance

import androidx.compose.ui.unit.Dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.padding

@JvmName("padding_3ABfNKs")
fun padding(modifier: GlanceModifier, all: Dp) = modifier.padding(all)
