/*
 * media3's PNG extractor; it takes no flags, so those given are not used.
 */
package png

typealias PngExtractor = androidx.media3.extractor.png.PngExtractor

fun PngExtractor(flags: Int): PngExtractor = PngExtractor()
