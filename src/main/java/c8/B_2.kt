/*
 * Points a media metadata retriever at a source.
 */
package c8

interface B_2<T> {
    fun p(retriever: android.media.MediaMetadataRetriever, data: T)
}
