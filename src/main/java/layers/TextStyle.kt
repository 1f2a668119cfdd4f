/*
 * The style of an animated text's pieces: alignment (0 start, 1 centre, 2 end), colour and
 * decoration.
 */
package layers

import app.textstyle.TextDecoration

class TextStyle(val alignment: Int, val color: Color?, val decoration: TextDecoration?) {
    class Color(val value: Int)
}
