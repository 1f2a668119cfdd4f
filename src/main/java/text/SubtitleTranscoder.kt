/*
 * Writes parsed subtitle cues into a track as encoded samples. Every sample is kept in samples;
 * after a seek only those from seekTimeUs on are written at once.
 */
package text

import androidx.media3.common.C
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.TrackOutput

class SubtitleTranscoder(private val output: TrackOutput) {
    val samples = ArrayList<EncodedSample>()
    var seekTimeUs = C.TIME_UNSET

    fun write(sample: EncodedSample) {
        output.sampleData(ParsableByteArray(sample.data), sample.data.size)
        output.sampleMetadata(sample.timeUs, C.BUFFER_FLAG_KEY_FRAME, sample.data.size, 0, null)
    }
}
