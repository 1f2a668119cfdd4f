/*
 * A view binding seen through its root view.
 */
package app.binding

import android.view.View

interface RootBinding {
    val root: View
}
