/*
 * What a text layer's animation is built from: the text's style and the layer's entry animation.
 */
package stories

import app.dorralix.LayerAnimation
import layers.TextStyle

class TextAnimationData(val style: TextStyle?, val animation: LayerAnimation?)
