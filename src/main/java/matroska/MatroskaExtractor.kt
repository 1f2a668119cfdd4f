/*
 * media3's Matroska and WebM extractor, made from its flags and subtitle parser factory.
 */
package matroska

import androidx.media3.extractor.text.SubtitleParser

typealias MatroskaExtractor = androidx.media3.extractor.mkv.MatroskaExtractor

fun MatroskaExtractor(flags: Int, factory: SubtitleParser.Factory): MatroskaExtractor = MatroskaExtractor(factory, flags)
