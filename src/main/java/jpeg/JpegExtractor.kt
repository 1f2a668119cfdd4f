/*
 * media3's JPEG extractor.
 */
package jpeg

typealias JpegExtractor = androidx.media3.extractor.jpeg.JpegExtractor
