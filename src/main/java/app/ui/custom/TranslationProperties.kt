/*
 * A singleton that holds a View.TRANSLATION_X property reference and two mutable values shared
 * across the whole process.
 */
package app.ui.custom

import android.util.Property
import android.view.View

object TranslationProperties {
    val translationXProperty: Property<View, Float> =
        View.TRANSLATION_X as Property<View, Float>

    var lastValue = 0f
    var counter = 0
}
