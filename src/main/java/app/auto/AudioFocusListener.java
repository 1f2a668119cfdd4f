/*
 * Ignores every audio focus change, because the callback body is empty.
 */
package app.auto;

import android.media.AudioManager;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {
    @Override
    public final void onAudioFocusChange(int focusChange) {
    }
}
