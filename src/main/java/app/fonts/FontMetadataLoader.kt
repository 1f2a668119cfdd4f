/*
 * The emoji font loader, as the background emoji load names it.
 */
package app.fonts

typealias FontMetadataLoader = app.emoji.FontLoader
