/*
 * Text sizes for the widgets' bitmap text: a whole number of sp as a Compose text unit.
 */
package app.amani.helpers

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

object SpToTextSize {
    fun sp(value: Int): TextUnit = value.sp

    fun toTextSize(value: Int): TextUnit = sp(value)
}
