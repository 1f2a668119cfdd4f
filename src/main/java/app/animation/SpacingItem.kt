/*
 * The emoji reaction layer of a story: a bar of emojis with a border, its width (borderWidth) and
 * colour from the layer (or the theme's default); selectedEmoji is the emoji the user picked.
 */
package app.animation

import android.content.Context
import app.dorralix.EmojiLayer

open class SpacingItem(context: Context) : ComponentItem(context) {

    lateinit var peltedorLayer: EmojiLayer

    var borderWidth = 0f

    var selectedEmoji: String? = null
}
