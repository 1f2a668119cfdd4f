/*
 * Maps a time to surrounding seek points and reports seekability and duration.
 */
package extractor;

public interface SeekMap {
    boolean isSeekable();

    SeekPoints getSeekPoints(long timeUs);

    long getDurationUs();
}
