/*
 * Implements SeekMap by switching on type in every method, so type and the seekMap object must
 * agree or the casts fail. timeOffsetUs changes meaning with type: for type 0 it is a byte offset
 * added to every position, for the others it is the duration.
 */
package extractor;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.FlacStreamMetadata;
import multiseek.MultiSeekMap;

// type 0: seek through an index table, 1: fixed seek points, otherwise: earliest of several seek maps
public class SeekMapWrapper implements SeekMap {
    public int type;
    public final long timeOffsetUs;
    public final Object seekMap;

    public SeekMapWrapper(Object seekMap, long timeOffsetUs, int type) {
        this.type = type;
        this.seekMap = seekMap;
        this.timeOffsetUs = timeOffsetUs;
    }

    /**
     * Unseekable map of the given duration whose only seek point is the start.
     */
    public SeekMapWrapper(long durationUs) {
        this(durationUs, 0L);
        this.type = 1;
    }

    public SeekMapWrapper(long durationUs, long startPosition) {
        this.type = 1;
        this.timeOffsetUs = durationUs;
        // Both halves of the pair are one point, so every seek lands at startPosition with time 0.
        SeekPoint seekPoint = startPosition == 0 ? SeekPoint.START : new SeekPoint(0L, startPosition);
        this.seekMap = new SeekPoints(seekPoint, seekPoint);
    }

    @Override
    public final boolean isSeekable() {
        switch (this.type) {
            case 0:
                return true;
            case 1:
                return false;
            case 2:
                return true;
            default:
                return true;
        }
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        switch (this.type) {
            case 0:
                FlacStreamMetadata segmentIndex = (FlacStreamMetadata) this.seekMap;
                Assertions.checkNotNull(segmentIndex.seekTable);
                FlacStreamMetadata.SeekTable chunkTable = segmentIndex.seekTable;
                long[] timestamps = chunkTable.pointSampleNumbers;
                // Converts timeUs to timescale units and clamps to the sample range before
                // searching; e.g. timescale 90000 and timeUs 2000000 give 180000.
                int index = Util.binarySearchFloor(timestamps, Util.constrainValue((segmentIndex.sampleRate * timeUs) / 1000000, 0L, segmentIndex.totalSamples - 1), true, false);
                // An index of -1 falls back to time 0 and offset 0.
                long timestamp = index == -1 ? 0L : timestamps[index];
                long[] offsets = chunkTable.pointOffsets;
                long offset = index == -1 ? 0L : offsets[index];
                long seekTimeUs = (1000000 * timestamp) / segmentIndex.sampleRate;
                long baseOffset = this.timeOffsetUs;
                SeekPoint seekPoint = new SeekPoint(seekTimeUs, offset + baseOffset);
                // Returns a single point on an exact hit or at the last entry; otherwise pairs it
                // with the next entry, converted back to microseconds.
                return (seekTimeUs == timeUs || index == timestamps.length - 1) ? new SeekPoints(seekPoint, seekPoint) : new SeekPoints(seekPoint, new SeekPoint((timestamps[index + 1] * 1000000) / segmentIndex.sampleRate, offsets[index + 1] + baseOffset));
            case 1:
                return (SeekPoints) this.seekMap;

            default:
                MultiSeekMap multiSeekMap = (MultiSeekMap) this.seekMap;
                SeekPoints seekPoints = multiSeekMap.children[0].getSeekPoints(timeUs);
                for (int i = 1; i < multiSeekMap.children.length; i++) {
                    SeekPoints childSeekPoints = multiSeekMap.children[i].getSeekPoints(timeUs);
                    // Keeps the child whose first point has the lowest byte position, so the seek
                    // begins no later than any child needs.
                    if (childSeekPoints.first.position < seekPoints.first.position) {
                        seekPoints = childSeekPoints;
                    }
                }
                return seekPoints;
        }
    }

    @Override
    public final long getDurationUs() {
        // Type 0 asks the stream metadata; every other type returns what timeOffsetUs holds.
        switch (this.type) {
            case 0:
                return ((FlacStreamMetadata) this.seekMap).getDurationUs();
            case 1:
                return this.timeOffsetUs;
            case 2:
                return this.timeOffsetUs;
            default:
                return this.timeOffsetUs;
        }
    }
}
