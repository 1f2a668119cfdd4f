/*
 * The chunk extractor factory of the DASH chunk sources, as media3 serves it.
 */
package F

typealias K_2 = androidx.media3.exoplayer.source.chunk.ChunkExtractor.Factory
