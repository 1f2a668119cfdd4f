/*
 * Audio focus of a story player: the platform's focus changes reach it through its listener (on
 * the main thread), which moves its state (0 none, 1 gained, 2 and 3 lost for a while, 4 ducked,
 * by the player's kind) and holds or plays the player it controls (playerControl) as the content
 * (audioAttributes) allows; a lasting loss gives the focus up.
 */
package audio

import android.content.Context
import android.media.AudioManager

class FocusManager(context: Context, op: Int) {
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    val listener = FocusListener(this, op)
    var playerControl: Any? = null
    var audioAttributes: Any? = null
    var focusState = 0
        private set

    fun setFocusState(state: Int) {
        focusState = state
    }

    @Suppress("DEPRECATION")
    fun abandonFocus() {
        if (focusState == 0) return
        audioManager.abandonAudioFocus(listener)
    }
}
