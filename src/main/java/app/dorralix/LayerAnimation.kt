/*
 * How a story layer enters: the animation's type (for example "counter", a number counting up), what
 * it animates (mode: the whole box, or the text's lines, words or letters) and, for a counter, which
 * way its digits roll.
 */
package app.dorralix

import layers.RollDirection

class LayerAnimation(val type: String, val target: AnimationTarget? = null, val direction: RollDirection? = null) {
    val mode: AnimationTarget?
        get() = target
}
