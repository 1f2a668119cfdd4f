/*
 * Hears how an emoji font load went (emoji2's loader callback).
 */
package app.support

typealias FontLoadCallback = androidx.emoji2.text.EmojiCompat.MetadataRepoLoaderCallback
