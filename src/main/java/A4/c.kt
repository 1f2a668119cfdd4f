/*
 * Makes the pooled decode jobs of a decode-job holder (kind 8). Glide keeps its decode job
 * package-private, so no job can be made from here: asking for one says so.
 */
package A4

import app.media.rtsp.RtspHolder
import com.bumptech.glide.util.pool.FactoryPools

class c(private val holder: RtspHolder) : FactoryPools.Factory<FactoryPools.Poolable> {
    override fun create(): FactoryPools.Poolable =
        throw UnsupportedOperationException("Glide's decode job is package-private")
}
