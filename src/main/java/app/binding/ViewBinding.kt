/*
 * The views of an inflated overlay layout: its root and the two text views it is built around.
 */
package app.binding

import android.view.View
import android.widget.TextView

class ViewBinding(val root: View, val title: TextView, val body: TextView, val kind: Int)
