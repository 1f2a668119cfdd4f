/*
 * Writes a piece of data into a file (Glide's options under the codec name); true when written.
 */
package codec

import java.io.File

typealias EncodeOptions = com.bumptech.glide.load.Options

interface DataEncoder {
    fun encode(data: Any?, file: File, options: EncodeOptions): Boolean
}
