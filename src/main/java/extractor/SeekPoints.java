/*
 * Holds the pair of seek points around a requested time, compared by value.
 */
package extractor;

import app.compose.runtime.StringFormatter;

public final class SeekPoints {
    public final SeekPoint first;
    public final SeekPoint second;

    public SeekPoints(SeekPoint first, SeekPoint second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SeekPoints.class != obj.getClass()) {
            return false;
        }
        SeekPoints seekPoints = (SeekPoints) obj;
        return this.first.equals(seekPoints.first) && this.second.equals(seekPoints.second);
    }

    @Override
    public int hashCode() {
        // Combines both points' hashes with 31, consistent with equals needing both points to
        // match.
        return (this.first.hashCode() * 31) + this.second.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        sb.append(this.first);
        // Prints "[first]" when both points are equal, otherwise "[first, second]".
        return StringFormatter.appendString(sb, this.first.equals(this.second) ? "" : ", " + this.second, "]");
    }
}
