/*
 * A story header: a frame placed in its parent's binding (layout.parentBinding, set by the page
 * that shows it), with the row that its product pager fills (binding.stHeaderPagerView).
 */
package app.peltedor.ui

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.binding.RootBinding

open class BaseStoryHeader(context: Context) : FrameLayout(context) {
    class Layout(var parentBinding: Any? = null)

    class Binding(override val root: View, val stHeaderPagerView: LinearLayout) : RootBinding

    val layout = Layout()

    val binding = Binding(this, LinearLayout(context).also { addView(it) })
}
