/*
 * An edit text that hands a back-key release to an optional onBackPressed callback before the
 * input method sees it. It also carries focus and keyboard flags that other code sets, for example
 * FocusWatcher.
 */
package app.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import app.core.ShareUtils
import androidx.appcompat.widget.AppCompatEditText as BaseEditText

class BackAwareEditText(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : BaseEditText(context, attrs, defStyleAttr) {

    var onBackPressed: (() -> Boolean)? = null
    var hasFocus = false
    var keyboardVisible = false

    /** The keyboard is wanted while the field has focus. */
    val shouldShowKeyboard: Boolean
        get() = hasFocus

    /**
     * Returns null when no activity is found for the context or when the service is not an
     * InputMethodManager.
     */
    fun getInputMethodManager(): InputMethodManager? {
        return ShareUtils.getActivity(this.context)?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
    }

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        var z = false
        // A back-key press-down takes the else branch and is re-dispatched. If no callback is set,
        // false is returned and the event continues to the input method.
        if (keyCode == 4 && event.action == KeyEvent.ACTION_UP) { // KeyEvent.KEYCODE_BACK
            z = onBackPressed?.invoke() ?: false
        } else {
            z = dispatchKeyEvent(event)
        }
        return z
    }
}
