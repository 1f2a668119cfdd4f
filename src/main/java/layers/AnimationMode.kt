/*
 * What a text animation moves: the whole box, or the text's words or letters.
 */
package layers

import app.dorralix.AnimationTarget

object AnimationMode {
    val Box: AnimationTarget = AnimationTarget.Box
    val Word: AnimationTarget = AnimationTarget.Word
    val Letter: AnimationTarget = AnimationTarget.Letter
}
