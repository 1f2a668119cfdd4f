/*
 * A track output that turns subtitle samples into encoded cues for the output it wraps (a): the
 * cue encoder (c), the scratch buffer the encoded bytes go through (d) and the track's format (i,
 * whose s is the subsample offset, Long.MAX_VALUE when times are relative to the sample).
 */
package b3;

import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.text.CueEncoder;

public final class m_2 {
    public final Output a;
    public final CueEncoder c = new CueEncoder();
    public final ParsableByteArray d = new ParsableByteArray();
    public SampleFormat i;

    public m_2(Output output) {
        this.a = output;
    }

    // Where the encoded samples go: their bytes (a), then their time, flags and size (c).
    public interface Output {
        void a(ParsableByteArray data, int length, int part);

        void c(long timeUs, int flags, int size, int offset, Object cryptoData);
    }

    public static final class SampleFormat {
        public final long s;

        public SampleFormat(long subsampleOffsetUs) {
            this.s = subsampleOffsetUs;
        }
    }
}
