/*
 * Value object for one seek target, a time in microseconds and a byte position, equal when both
 * match.
 */
package extractor;

import app.compose.runtime.StringFormatter;

public final class SeekPoint {
    /**
     * Shared point at time 0 and position 0.
     */
    public static final SeekPoint START = new SeekPoint(0L, 0L);

    public final long position;
    public final long timeUs;

    public SeekPoint(long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SeekPoint.class != obj.getClass()) {
            return false;
        }
        SeekPoint seekPoint = (SeekPoint) obj;
        return this.timeUs == seekPoint.timeUs && this.position == seekPoint.position;
    }

    @Override
    public int hashCode() {
        // Each long is cast to int, keeping its low 32 bits; values differing only above those
        // hash alike, which equals still tells apart.
        return (((int) this.timeUs) * 31) + ((int) this.position);
    }

    @Override
    public String toString() {
        return StringFormatter.appendLong(new StringBuilder("[timeUs=").append(this.timeUs).append(", position="), this.position, "]");
    }
}
