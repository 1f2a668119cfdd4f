/*
 * When an event of the relocated player happened: the timeline (b) and the media period (d, null
 * when the event belongs to no period).
 */
package h2;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;

public final class a_2 {
    public final Timeline b;
    public final MediaPeriodId d;

    public a_2(Timeline timeline, MediaPeriodId mediaPeriodId) {
        this.b = timeline;
        this.d = mediaPeriodId;
    }
}
