/*
 * Holds a window start and end, each with a media id, an index and a period id, plus a position
 * and a duration, all final. equals and hashCode let snapshots be compared or used as keys: two
 * snapshots match only when all ten fields match.
 */
package core.state;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;

import com.google.common.base.Objects;

import java.util.Arrays;

public final class StateSnapshot {
    public final MediaPeriodId endPeriodId;
    public final long windowStartUs, positionUs, durationUs, windowEndUs;
    public final Timeline startMediaId, endMediaId;
    public final int startIndex, endIndex;
    public final MediaPeriodId startPeriodId;

    public StateSnapshot(long windowStartUs, Timeline startMediaId, int startIndex, MediaPeriodId startPeriodId, long windowEndUs, Timeline endMediaId, int endIndex, MediaPeriodId endPeriodId, long positionUs, long durationUs) {
        this.windowStartUs = windowStartUs;
        this.startMediaId = startMediaId;
        this.startIndex = startIndex;
        this.startPeriodId = startPeriodId;
        this.windowEndUs = windowEndUs;
        this.endMediaId = endMediaId;
        this.endIndex = endIndex;
        this.endPeriodId = endPeriodId;
        this.positionUs = positionUs;
        this.durationUs = durationUs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The six primitive fields are compared first, so the Objects.equal calls on the four
        // object fields run only when those all agree.
        if (obj != null && StateSnapshot.class == obj.getClass()) {
            StateSnapshot snapshot = (StateSnapshot) obj;
            return this.windowStartUs == snapshot.windowStartUs
                    && this.startIndex == snapshot.startIndex 
                   && this.windowEndUs == snapshot.windowEndUs 
                   && this.endIndex == snapshot.endIndex 
                   && this.positionUs == snapshot.positionUs 
                   && this.durationUs == snapshot.durationUs 
                   && Objects.equal(this.startMediaId, snapshot.startMediaId) 
                   && Objects.equal(this.startPeriodId, snapshot.startPeriodId) 
                   && Objects.equal(this.endMediaId, snapshot.endMediaId) 
                   && Objects.equal(this.endPeriodId, snapshot.endPeriodId);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The longs and ints are boxed into an Object array and hashed by Arrays.hashCode in
        // constructor order. Reordering the array changes the hash values.
        return Arrays.hashCode(new Object[]{
            windowStartUs,
            startMediaId,
            startIndex,
            startPeriodId,
            windowEndUs,
            endMediaId,
            endIndex,
            endPeriodId,
            positionUs,
            durationUs
        });
    }
}
