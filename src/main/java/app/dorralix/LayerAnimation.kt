/*
 * How a story layer enters: the animation's type (for example "counter", a number counting up) and
 * what it animates (the whole box, or the text's lines or words).
 */
package app.dorralix

class LayerAnimation(val type: String, val target: AnimationTarget? = null)
