/*
 * A stream reader's seek state: read advances through the input and returns the next position to
 * read from (-1 when none), onStart gives the stream's seek map, passThrough starts a seek.
 */
package loading;

import extractor.ExtractorInput;
import extractor.SeekMap;

public interface LoadState {
    long read(ExtractorInput input);

    SeekMap onStart();

    void passThrough(long position);
}
