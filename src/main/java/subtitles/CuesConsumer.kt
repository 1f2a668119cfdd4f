/*
 * Takes the cues a subtitle parser found, with their timing.
 */
package subtitles

import androidx.media3.extractor.text.CuesWithTiming

fun interface CuesConsumer {
    fun consume(cues: CuesWithTiming)
}
