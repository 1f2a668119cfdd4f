/*
 * A media3 container extractor.
 */
package extractor

typealias ContainerExtractor = androidx.media3.extractor.Extractor
