/*
 * A pool of bitmaps for reuse: j and e hand out a bitmap of the size and config asked (e with
 * unspecified content), f takes one back, a empties the pool and l trims it to a memory level.
 */
package W7

import android.graphics.Bitmap

interface a_2 {
    fun j(width: Int, height: Int, config: Bitmap.Config): Bitmap
    fun e(width: Int, height: Int, config: Bitmap.Config): Bitmap
    fun f(bitmap: Bitmap?)
    fun a()
    fun l(level: Int)
}
