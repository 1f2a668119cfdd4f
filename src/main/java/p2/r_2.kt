/*
 * The device's codec list: count, entries by index and the feature checks of an entry.
 */
package p2

interface r_2 {
    fun a(index: Int): android.media.MediaCodecInfo

    fun d(feature: String, mimeType: String, capabilities: android.media.MediaCodecInfo.CodecCapabilities): Boolean

    fun e(feature: String, capabilities: android.media.MediaCodecInfo.CodecCapabilities): Boolean

    fun f(): Int

    fun h(): Boolean
}
