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
}
