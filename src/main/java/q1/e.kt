/*
 * AndroidX core's font file entry, under the name the hubs use.
 */
package q1

typealias e = androidx.core.content.res.FontResourcesParserCompat.FontFileResourceEntry
