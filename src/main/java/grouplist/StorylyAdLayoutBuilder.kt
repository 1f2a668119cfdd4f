/*
 * The ad cell of a group list as its builders set it up (StoryLambda kinds 21, 24): the player that
 * plays the ad, whether a playable group is preferred, the selection policy, and the list's
 * callbacks for touches, video size and dismissal.
 */
package grouplist

import android.content.Context

class StorylyAdLayoutBuilder(val context: Context) {
    var player: T5.y_2? = null
    var preferPlayable: Boolean? = null
    var selectionPolicy: Long? = null
    var dispatchCallback: ((Any?) -> Any?)? = null
    var invokeCallback: ((Any?, Any?) -> Unit)? = null
    var dismissCallback: Any? = null
    var playbackState = 1
}
