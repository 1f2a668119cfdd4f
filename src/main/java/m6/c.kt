/*
 * A sample buffer a media stream reads into; b holds its flags (4: the end of the stream).
 */
package m6

class c {
    @JvmField
    var b: Int = 0
}
