/*
 * Glance's corner radius under the JVM name that the widget's Java pieces call
 * (cornerRadius-3ABfNKs); hands on to the served modifier.
 */
package app.widget.glance

import androidx.compose.ui.unit.Dp
import androidx.glance.GlanceModifier
import androidx.glance.appwidget.cornerRadius

@JvmName("cornerRadius_3ABfNKs")
fun cornerRadius(modifier: GlanceModifier, radius: Dp) = modifier.cornerRadius(radius)
