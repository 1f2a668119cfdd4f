/*
 * File loaders on Glide's model loaders: a factory builds a loader over a DataOpener, which opens
 * a file as a stream.
 */
package loader

import com.bumptech.glide.load.model.FileLoader
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.File
import java.io.FileInputStream
import java.io.InputStream

typealias LoaderFactory = ModelLoaderFactory<File, Any?>
typealias Loader = ModelLoader<File, Any?>
typealias MultiLoaderFactory = MultiModelLoaderFactory

class DataOpener(val kind: Int) : FileLoader.FileOpener<Any?> {
    override fun open(file: File): Any? = FileInputStream(file)

    override fun close(data: Any?) {
        (data as InputStream).close()
    }

    override fun getDataClass(): Class<Any?> {
        @Suppress("UNCHECKED_CAST")
        return InputStream::class.java as Class<Any?>
    }
}

class OpenerLoader(opener: DataOpener, val kind: Int) : FileLoader<Any?>(opener)
