/*
 * Collects an extractor's per-track outputs, its seek map and end-of-tracks signal.
 */
package extractor;

import support.Sentinel;

public interface ExtractorOutput {
    Sentinel SENTINEL = new Sentinel(23);

    TrackOutput track(int id, int type);

    void setSeekMap(SeekMap seekMap);

    void endTracks();
}
