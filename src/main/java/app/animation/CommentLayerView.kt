/*
 * The comment layer as the story loader makes it, for one story of a group: its question shows on
 * the comment bar, whose tap opens the comment input. It reports rendered (onLayerLoad) and then loaded, with no duration of its own
 * (onInputOpen, the page's load report); a sent comment goes to onSubmit.
 */
package app.animation

import android.content.Context
import android.widget.TextView
import app.dorralix.CartContext
import app.dorralix.CommentLayer
import app.dorralix.DaldeLia2
import app.dorralix.Story2

class CommentLayerView(context: Context, val story: Story2, val group: DaldeLia2) : CommentInputPanel(context) {

    var onInputOpen: ((Any?) -> Any?)? = null
    var onSubmit: ((Any?) -> Any?)? = null

    override fun setLayerItem(item: CartContext) {
        super.setLayerItem(item)
        peltedorLayer = item.content as CommentLayer
        addView(TextView(context).apply { text = peltedorLayer.text })
        inputField.hint = peltedorLayer.placeholder
        onLayerLoaded()
        onInputOpen?.invoke(null)
    }
}
