/*
 * The player's audio attributes (their content type), under the name the focus handling uses.
 */
package attributes

typealias AudioAttributesInfo = androidx.media3.common.AudioAttributes
