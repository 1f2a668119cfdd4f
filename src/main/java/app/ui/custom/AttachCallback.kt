/*
 * Gives a view the accessibility text that describe answers for it (kind 1: a story group cell:
 * the group's title, seen and pinned state and its place in the bar), as a button.
 */
package app.ui.custom

import android.view.View
import android.widget.Button
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

class AttachCallback(
    private val describe: (Any?) -> Any?,
    private val kind: Int
) : AccessibilityDelegateCompat() {

    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.contentDescription = describe(host) as CharSequence?
        info.className = Button::class.java.name
    }
}
