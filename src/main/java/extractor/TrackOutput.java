/*
 * Defines the sink an extractor fills for one track: the track's format, raw sample bytes pulled
 * from a DataReader or taken from a ParsableByteArray, and per-sample metadata with time, flags,
 * size, offset and optional CryptoInfo. sampleData returns how many bytes it consumed.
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

public interface TrackOutput {
    /**
     * length is an upper bound, not a promise; allowEndOfInput decides whether reaching the end
     * returns a marker or fails.
     */
    int sampleData(DataReader dataReader, int length, boolean allowEndOfInput)
            throws ParserException, DataSourceException,
            IOException,
            EOFException, InterruptedIOException, UnsupportedEncodingException;

    void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoInfo cryptoData);

    void format(Format format);

    void appendData(int length, ParsableByteArray data);
}
