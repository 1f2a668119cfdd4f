/*
 * The metrics listeners' playback sessions (media3's session manager): the id of the session a
 * media period of a timeline plays in, under the names the two listeners call (b, c).
 */
package core.state;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.analytics.DefaultPlaybackSessionManager;
import androidx.media3.exoplayer.analytics.PlaybackSessionManager;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;

public final class PlaybackSessions {
    public final PlaybackSessionManager manager = new DefaultPlaybackSessionManager();

    public String b(Timeline timeline, MediaPeriodId periodId) {
        return manager.getSessionForMediaPeriodId(timeline, periodId);
    }

    public String c(Timeline timeline, MediaPeriodId periodId) {
        return b(timeline, periodId);
    }
}
