/*
 * A dialog with a theme that tells its content when it comes on screen (onShow, each time it is
 * started) and when it goes off it (onHide, each time it is stopped).
 */
package app.dialog

import android.app.Dialog
import android.content.Context

abstract class DialogBase(context: Context, themeResId: Int) : Dialog(context, themeResId) {
    abstract fun onShow()

    abstract fun onHide()

    override fun onStart() {
        super.onStart()
        onShow()
    }

    override fun onStop() {
        onHide()
        super.onStop()
    }
}
