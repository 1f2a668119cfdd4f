/*
 * Accessibility of a story layer: the layer is read as one text element (its children are not
 * reached one by one).
 */
package app.ui.custom

import android.view.View
import android.widget.TextView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat

class LayerAccessibilityDelegate(private val kind: Int) : AccessibilityDelegateCompat() {
    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
        super.onInitializeAccessibilityNodeInfo(host, info)
        info.className = TextView::class.java.name
        info.isScreenReaderFocusable = true
    }
}
