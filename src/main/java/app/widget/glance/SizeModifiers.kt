/*
 * The Glance size modifiers under the JVM names that the widget's Java pieces call (javac can't
 * write the served names, such as height-3ABfNKs): each hands on to the served modifier.
 */
package app.widget.glance

import androidx.compose.ui.unit.Dp
import androidx.glance.GlanceModifier
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.size
import androidx.glance.layout.width

@JvmName("width_3ABfNKs")
fun width(modifier: GlanceModifier, width: Dp) = modifier.width(width)

@JvmName("height_3ABfNKs")
fun height(modifier: GlanceModifier, height: Dp) = modifier.height(height)

@JvmName("size_VpY3zN4")
fun size(modifier: GlanceModifier, width: Dp, height: Dp) = modifier.size(width, height)

fun fillMaxSize(modifier: GlanceModifier) = modifier.fillMaxSize()

fun fillMaxWidth(modifier: GlanceModifier) = modifier.fillMaxWidth()
