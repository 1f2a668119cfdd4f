/*
 * Extends DataReader with positioned input for extractors: full reads and skips, plus a separate
 * peek position that advances and resets without consuming, and reads from the peeked bytes.
 */
package extractor;

import androidx.media3.common.DataReader;

public interface ExtractorInput extends DataReader {
    long getPosition();

    long getLength();

    boolean readFullyAllowEnd(boolean allowEndOfInput, int offset, int length, byte[] target);

    void advancePeekPosition(int length);

    void resetPeekPosition();

    long getPeekPosition();

    boolean peekFullyAllowEnd(boolean allowThrow, int offset, int length, byte[] target);

    void skipFully(int length);

    void readFully(byte[] target, int offset, int length);

    void readFromPeekBuffer(int offset, int length, byte[] target);
}
