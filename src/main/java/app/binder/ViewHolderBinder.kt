/*
 * The overlay a story shows over its content: the views inflated for its owner, root first.
 */
package app.binder

import android.content.Context
import android.view.View
import app.binding.ViewBinding

class ViewHolderBinder(val owner: Any, val context: Context, val binding: ViewBinding) {
    val root: View
        get() = binding.root

    // Where the overlay's auto-hide stands (0: at rest) and the view it runs on.
    var state = 0
    var holder: View? = null
}
