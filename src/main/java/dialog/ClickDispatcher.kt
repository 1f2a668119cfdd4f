/*
 * A dialog button's click for the posted task that built the dialog: closes the dialog. kind tells
 * which button it is (3: a widget's close button).
 */
package dialog

import android.content.DialogInterface

class ClickDispatcher(val task: Any?, val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
