/*
 * Glide's disk cache strategies under the name the story cell's image load uses: b is NONE.
 */
package V7

import com.bumptech.glide.load.engine.DiskCacheStrategy

object o_2 {
    @JvmField
    val b: DiskCacheStrategy = DiskCacheStrategy.NONE
}
