/*
 * The format of media going into a decoder (media3's Format).
 */
package app.common

typealias InputFormat = androidx.media3.common.Format
