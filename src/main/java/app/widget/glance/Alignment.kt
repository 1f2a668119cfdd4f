/*
 * Glance's row alignments under the JVM names that the widget's Java pieces call
 * (getTop-mnfRV0w, ...); each hands on to the served value.
 */
package app.widget.glance

import androidx.glance.layout.Alignment as GlanceAlignment

class Alignment private constructor() {
    companion object {
        @get:JvmName("getTop_mnfRV0w")
        val Top: GlanceAlignment.Vertical get() = GlanceAlignment.Top

        @get:JvmName("getCenterVertically_mnfRV0w")
        val CenterVertically: GlanceAlignment.Vertical get() = GlanceAlignment.CenterVertically

        @get:JvmName("getBottom_mnfRV0w")
        val Bottom: GlanceAlignment.Vertical get() = GlanceAlignment.Bottom

        @get:JvmName("getCenterHorizontally_PGIyAqw")
        val CenterHorizontally: GlanceAlignment.Horizontal get() = GlanceAlignment.CenterHorizontally
    }
}
