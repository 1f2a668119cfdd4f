/*
 * media3's audio attributes (their content type), under the name the focus handling uses.
 */
package media

typealias MediaAudioAttributes = androidx.media3.common.AudioAttributes
