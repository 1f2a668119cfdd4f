/*
 * Feeds the content of local files to its consumer, each file read whole and turned into the
 * consumer's value by the adapter given with it (BackgroundTask kind 2).
 */
package app.source

import app.adapter.AdapterHolder
import java.io.File

class NetworkSource(private val consumer: (Any?) -> Unit) {
    companion object {
        fun processFile(source: NetworkSource, file: File, adapter: AdapterHolder) = source.consumer(adapter.adapt(file.readBytes()))
    }
}
