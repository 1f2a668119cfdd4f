/*
 * Declares the extractor life cycle: init with an output, sniff to test the input, repeated read
 * with a seek holder, seek to reposition, then release.
 */
package extractor;

import androidx.media3.common.ParserException;

import java.io.EOFException;
import java.io.IOException;

import androidx.media3.extractor.PositionHolder;

public interface Extractor {
    void init(ExtractorOutput output);

    void release();

    boolean sniff(ExtractorInput input) throws ParserException, EOFException;

    int read(ExtractorInput input, PositionHolder seekPosition) throws IOException;

    void seek(long position, long timeUs);
}
