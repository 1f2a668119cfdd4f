/*
 * A story's text layer, as the step that builds its text animation names it.
 */
package stories

typealias TextAnimationLayer = app.animation.TextLayerView
