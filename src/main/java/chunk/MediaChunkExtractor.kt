/*
 * A chunk extractor over a media3 extractor, for one primary track type and format.
 */
package chunk

typealias MediaChunkExtractor = androidx.media3.exoplayer.source.chunk.BundledChunkExtractor
