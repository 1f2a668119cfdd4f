/*
 * media3's fragmented MP4 extractor; no closed-caption formats given means none.
 */
package mp4

import androidx.media3.common.Format
import androidx.media3.common.util.TimestampAdjuster
import androidx.media3.extractor.TrackOutput
import androidx.media3.extractor.mp4.Track
import androidx.media3.extractor.text.SubtitleParser

/**
 * Gives media3's fragmented MP4 extractor a shorter name in this package.
 */
typealias FragmentedExtractor = androidx.media3.extractor.mp4.FragmentedMp4Extractor

/**
 * Takes the same arguments as media3's constructor, but closedCaptionFormats may be null. Null is
 * replaced by an empty list, so leaving it out means no closed-caption formats.
 */
fun FragmentedExtractor(
    factory: SubtitleParser.Factory,
    flags: Int,
    timestampAdjuster: TimestampAdjuster?,
    sideloadedTrack: Track?,
    closedCaptionFormats: List<Format>?,
    emsgTrackOutput: TrackOutput?
): FragmentedExtractor =
    FragmentedExtractor(factory, flags, timestampAdjuster, sideloadedTrack, closedCaptionFormats ?: emptyList(), emsgTrackOutput)
