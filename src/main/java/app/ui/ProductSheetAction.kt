/*
 * A product sheet step posted to its views; kind 0 opens the sheet (collapsed) once it is laid out.
 */
package app.ui

import com.google.android.material.bottomsheet.BottomSheetBehavior

class ProductSheetAction(private val sheet: ProductSheetView, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            else -> sheet.sheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }
}
