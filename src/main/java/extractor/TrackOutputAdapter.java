/*
 * Implements TrackOutput as a sink that discards everything: format and sample metadata are
 * ignored, appended data is skipped, and sampleData reads into a reusable scratch buffer only to
 * consume input.
 */
package extractor;

import androidx.media3.common.ParserException;
import androidx.media3.datasource.DataSourceException;

import java.io.EOFException;
import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;

import androidx.media3.common.DataReader;
import androidx.media3.common.Format;
import androidx.media3.common.util.ParsableByteArray;

public final class TrackOutputAdapter implements TrackOutput {

    /**
     * Scratch space reused across calls; its 4096-byte size caps how much one sampleData call
     * consumes.
     */
    public final byte[] buffer;

    public TrackOutputAdapter() {
        this.buffer = new byte[4096];
    }

    @Override
    public final void appendData(int length, ParsableByteArray data) {
        // Moves the array's read position past length bytes so the caller's parsing continues
        // after this data.
        data.skipBytes(length);
    }

    @Override
    public final void format(Format format1) {
    }

    @Override
    public final void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoInfo cryptoData) {
    }

    @Override
    public final int sampleData(DataReader dataReader, int length, boolean allowEndOfInput)
            throws ParserException, DataSourceException,
            IOException,
            EOFException, InterruptedIOException, UnsupportedEncodingException {

        // Reads at most min(4096, length) bytes, e.g. length 10000 consumes and returns 4096, so
        // callers loop until their count is met.
        int read = dataReader.read(this.buffer, 0, Math.min(this.buffer.length, length));

        // -1 from the reader means end of input: returned as-is when allowed, otherwise turned
        // into EOFException.
        if (read == -1) {
            if (allowEndOfInput) {
                return -1;
            } else {
                throw new EOFException();
            }
        }
        return read;
    }

}
