/*
 * Makes the KYC camera screens' message bar: a long-showing snackbar with the given text.
 */
package app.ui.snackbar

import android.view.View
import com.google.android.material.snackbar.Snackbar

object PoseSnackbar {
    @JvmStatic
    fun make(view: View, text: String?): Snackbar = Snackbar.make(view, text ?: "", Snackbar.LENGTH_LONG)
}
