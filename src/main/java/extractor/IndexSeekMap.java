/*
 * Implements SeekMap from parallel arrays of times and byte positions plus a fixed duration; empty
 * arrays make it unseekable, and every seek then returns the start.
 */
package extractor;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;

public final class IndexSeekMap implements SeekMap {
    public final boolean seekable;
    public final long[] positions;
    public final long durationUs;
    public final long[] timesUs;

    public IndexSeekMap(long durationUs, long[] timesUs, long[] positions) {
        // The two arrays must have equal length.
        Assertions.checkArgument(timesUs.length == positions.length);
        int length = positions.length;
        boolean hasPoints = length > 0;
        this.seekable = hasPoints;
        // When the first time is past 0, both arrays get an extra leading slot left at 0, so a
        // zero entry precedes the given points.
        if (hasPoints && timesUs[0] > 0) {
            int i = length + 1;
            this.timesUs = new long[i];
            this.positions = new long[i];
            System.arraycopy(timesUs, 0, this.timesUs, 1, length);
            System.arraycopy(positions, 0, this.positions, 1, length);
        } else {
            this.timesUs = timesUs;
            this.positions = positions;
        }
        this.durationUs = durationUs;
    }

    @Override
    public boolean isSeekable() {
        return seekable;
    }

    @Override
    public SeekPoints getSeekPoints(long timeUs) {
        if (!seekable) {
            return new SeekPoints(SeekPoint.START, SeekPoint.START);
        }
        // Binary search picks an index; that entry alone is returned when its time matches or it
        // is the last, otherwise it is paired with the following entry.
        int index = Util.binarySearchFloor(timesUs, timeUs, true, true);
        SeekPoint startPoint = new SeekPoint(this.timesUs[index], this.positions[index]);
        if (startPoint.timeUs == timeUs || index == positions.length - 1) {
            return new SeekPoints(startPoint, startPoint);
        }
        SeekPoint endPoint = new SeekPoint(this.timesUs[index + 1], this.positions[index + 1]);
        return new SeekPoints(startPoint, endPoint);
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }
}
