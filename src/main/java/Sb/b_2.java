/*
 * Encodes a subtitle sample's cues and duration into bytes (media3's CueEncoder).
 */
package Sb;

import Ea.M_2;

import androidx.media3.extractor.text.CueEncoder;

public final class b_2 {
    public static byte[] k(long durationUs, M_2 cues) {
        return new CueEncoder().encode(cues, durationUs);
    }
}
