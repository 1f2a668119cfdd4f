/*
 * Holds a window start and end, each with a media id, an index and a period id, plus a position
 * and a duration, all final. equals and hashCode let snapshots be compared or used as keys: two
 * snapshots match only when all ten fields match.
 */
package core.state;

import G5.G;

import S9.K0_2;

import key.q_2;

import java.util.Arrays;

public final class StateSnapshot {
    public final q_2 endPeriodId;
    public final long windowStartUs, positionUs, durationUs, windowEndUs;
    public final G startMediaId, endMediaId;
    public final int startIndex, endIndex;
    public final q_2 startPeriodId;

    public StateSnapshot(long windowStartUs, G startMediaId, int startIndex, q_2 startPeriodId, long windowEndUs, G endMediaId, int endIndex, q_2 endPeriodId, long positionUs, long durationUs) {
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
        // The six primitive fields are compared first, so the K0_2.b calls on the four object
        // fields run only when those all agree.
        if (obj != null && StateSnapshot.class == obj.getClass()) {
            StateSnapshot snapshot = (StateSnapshot) obj;
            return this.windowStartUs == snapshot.windowStartUs
                    && this.startIndex == snapshot.startIndex 
                   && this.windowEndUs == snapshot.windowEndUs 
                   && this.endIndex == snapshot.endIndex 
                   && this.positionUs == snapshot.positionUs 
                   && this.durationUs == snapshot.durationUs 
                   && K0_2.b(this.startMediaId, snapshot.startMediaId) 
                   && K0_2.b(this.startPeriodId, snapshot.startPeriodId) 
                   && K0_2.b(this.endMediaId, snapshot.endMediaId) 
                   && K0_2.b(this.endPeriodId, snapshot.endPeriodId);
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
