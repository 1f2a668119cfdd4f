/*
 * Glance's ContentScale constants under the JVM names that the widget's Java pieces call
 * (getFillBounds-Ae3V0ko); hands on to the served values.
 */
package app.widget.glance

import androidx.glance.layout.ContentScale as GlanceContentScale

class ContentScale private constructor() {
    companion object {
        @get:JvmName("getFillBounds_Ae3V0ko")
        val FillBounds: GlanceContentScale get() = GlanceContentScale.FillBounds
    }
}
