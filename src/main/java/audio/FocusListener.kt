/*
 * Hears the platform's audio focus changes for a focus manager and hands each to it on the main
 * thread (TaskRunnable op 4 for the one player kind, 9 for the other).
 */
package audio

import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import app.zentabex.TaskRunnable

class FocusListener(val manager: FocusManager, private val op: Int) : AudioManager.OnAudioFocusChangeListener {
    private val handler = Handler(Looper.getMainLooper())

    override fun onAudioFocusChange(focusChange: Int) {
        handler.post(TaskRunnable(this, focusChange, op))
    }
}
