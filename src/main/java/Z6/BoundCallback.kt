/*
 * A callback bound to one object, its work picked by kind. Kind 5 is a story group bar's item
 * animator callback: once the bar's animations are over, the bar runs its held-back update. Kind 9 is a progressive media source's extractor factory: each load reads the
 * stream through the extractors of the bound factory.
 */
package Z6

import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.source.BundledExtractorsAdapter
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor
import androidx.media3.extractor.ExtractorsFactory

class BoundCallback(
    private val target: Any?,
    private val kind: Int
) : ProgressiveMediaExtractor.Factory, () -> Any? {

    override fun createProgressiveMediaExtractor(playerId: PlayerId): ProgressiveMediaExtractor {
        return BundledExtractorsAdapter(target as ExtractorsFactory)
    }

    override fun invoke(): Any? {
        (target as Runnable).run()
        return Unit
    }
}
