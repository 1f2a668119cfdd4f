/*
 * Implements many small factory and callback interfaces in one class: the Int type selects what
 * get() supplies, and most other overrides return a fixed value, build a fresh object or throw.
 * Numeric conversions go through BigDecimal, digests use SHA-256, and createAdapter picks an
 * asynchronous or a synchronous codec adapter by platform SDK level. The companion object turns
 * strings and files into FilePath values through a UTF-8 DataBuffer. It also encodes a protocol
 * list as length-prefixed names, and protocolNames filters the list that encodeProtocols writes.
 */
package app.util3

import android.content.Context
import android.view.GestureDetector
import android.view.ViewConfiguration

import buffers.ByteSequence
import buffers.DataBuffer
import buffers.FilePath

import codec.CodecAdapter
import codec.CodecAdapterFactory
import codec.CodecConfiguration

import codecs.AsyncAdapterFactory

import com.google.protobuf.Q_2
import com.pelteno.insider.S0_2

import config.ConfigValue

import containers.Container

import executors.ExecutorRegistry

import androidx.media3.exoplayer.mediacodec.SynchronousMediaCodecAdapter

import gestures.GestureListener

import hashing.DigestHasher

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.math.BigDecimal
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.Executors

import loaders.Loader
import loaders.LoaderFactory
import loaders.LoaderRegistry
import loaders.ModelKey

import media.Event
import media.EventSink
import media.Range

import motion.MotionSpec

import network.ProtocolVersion

import numbers.NumberFactory

import paths.PathFactory

import predicates.Condition

import providers.ValueProvider

import queues.QueueFactory

import specs.Spec

import streams.StreamLoader

import suppliers.ObjectSupplier

import time.TimeMapper

import touch.TouchHandler

import traces.TraceTrimmer

import androidx.media3.common.MimeTypes as TrackTypes
import androidx.media3.common.util.Log as Logger
import androidx.media3.common.util.Util as Platform

import values.ValueFactory
import values.ValueType

class ProtocolAdapter(@JvmField val type: Int) : Any(), EventSink, NumberFactory, CodecAdapterFactory, LoaderFactory, Q_2,
    Condition, S0_2, TraceTrimmer, MotionSpec, ObjectSupplier, ValueProvider, ValueFactory, TimeMapper, QueueFactory {

    /**
     * Always fixes type at 23, so get() on an instance built this way returns the Int 23 through
     * its else branch.
     */
    constructor(context: Context, handler: TouchHandler?) : this(23) {
        ViewConfiguration.get(context).scaledTouchSlop
        GestureDetector(context, GestureListener(this, 2))
    }

    override fun onEvent(event: Event?) {
        throw UnsupportedOperationException()
    }

    /**
     * Goes through toString, so a Double such as 0.1 becomes the decimal 0.1 rather than its exact
     * binary value; NaN or an infinite value makes the BigDecimal constructor throw
     * NumberFormatException.
     */
    override fun convertNumber(number: Number): Any {
        return BigDecimal(number.toString())
    }

    override fun convertBoolean(value: Boolean): Any {
        return BigDecimal(if (value) 1 else 0)
    }

    override fun createBuffer(kind: ValueType?): Any {
        return Container()
    }

    override fun createDeque(): Any {
        return ArrayDeque<Any>()
    }

    override fun supportsFloat(value: Float): Boolean {
        throw IllegalStateException("not implemented")
    }

    override fun createDigest(): Any {
        return try {
            // Every Java platform must provide SHA-256, so the checked exception is rethrown
            // unchecked rather than declared.
            DigestHasher(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw RuntimeException(e)
        }
    }

    override fun passThrough(value: Long): Long {
        return value
    }

    override fun createUnsupported(): Spec {
        throw IllegalStateException("not implemented")
    }

    /**
     * Keeps at most ten back-to-back copies of a repeating block of frames and returns the
     * original array when nothing was dropped. Trace [A,B] repeated 12 times: A and B are emitted
     * singly, then each later A starts a matching block of length 2, which is copied only while
     * repeatedCount is below 10, so 10 copies (20 frames) survive out of 24. An empty array comes
     * back unchanged.
     */
    override fun collapseRepeatedFrames(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // condense the stack trace by dropping repeated sequences of frames
        val MAX_REPEATED_FRAMES = 10

        // Maps each frame to the index where it was last seen; that index marks where a possible
        // repeated block starts.
        val map = HashMap<StackTraceElement, Int>()
        // Counts copies of the current block, including its first plain copy; it is reset to 1
        // whenever a frame is emitted singly.
        var repeatedCount = 1
        val condensed = elements.copyOf()
        var condensedIndex = 0
        var i = 0

        while (i < elements.size) {
            val current = elements[i]
            val lastOccurrence = map[current]

            if (lastOccurrence != null) {
                val distance = i - lastOccurrence
                // check if the same sequence of repeated frames repeats
                if (i + distance <= elements.size) {
                    var j = 0
                    while (j < distance) {
                        if (elements[lastOccurrence + j] != elements[i + j]) {
                            break
                        }
                        j++
                    }
                    // The whole block from lastOccurrence matches the one starting at i, so it is
                    // handled as a unit and i jumps past it whether or not it was copied.
                    if (j >= distance) {
                        // copy the repeated sequence only while it has repeated fewer than MAX_REPEATED_FRAMES times
                        val step = i - lastOccurrence
                        if (repeatedCount < MAX_REPEATED_FRAMES) {
                            System.arraycopy(elements, i, condensed, condensedIndex, step)
                            condensedIndex += step
                            repeatedCount += 1
                        }
                        map[current] = i
                        i += step
                        continue
                    }
                }
            }

            // This is a new frame or a broken repetition, so it is emitted alone and counting
            // starts afresh.
            condensed[condensedIndex] = elements[i]
            condensedIndex += 1
            repeatedCount = 1
            map[current] = i
            i += 1
        }

        val result = java.util.Arrays.copyOf(condensed, condensedIndex)
        System.arraycopy(condensed, 0, result, 0, condensedIndex)

        // When no frames were dropped, the caller gets the original array back, not a copy.
        if (condensedIndex < elements.size) {
            return result
        }
        return elements
    }

    override fun hasFloat(value: Float): Boolean {
        return false
    }

    override fun parseDecimal(s: String): Any {
        return BigDecimal(s)
    }

    override fun get(): Any {
        // Each type yields a different kind of object; type 21 creates and registers a new
        // single-thread executor on every call.
        return when (type) {
            15 -> "com.google.android.datatransport.events"

            17 -> ConfigValue(0)

            21 -> {
                Executors.newSingleThreadExecutor().also { executor ->
                    ExecutorRegistry.register(executor)
                }
            }
            else -> 23
        }
    }

    override fun getScale(): Float {
        return 1.0f
    }

    override fun getOffset(): Float {
        return 0.0f
    }

    override fun isEmpty(): Boolean {
        return true
    }

    override fun reset() {
        throw UnsupportedOperationException()
    }

    override fun createLoader(registry: LoaderRegistry): Loader {
        // Wraps a loader that the registry builds for ModelKey to InputStream.
        return StreamLoader(registry.build(ModelKey::class.java, InputStream::class.java))
    }

    override fun createRange(start: Int, end: Int): Range {
        throw UnsupportedOperationException()
    }

    @Throws(IOException::class)
    override fun createAdapter(configuration: CodecConfiguration): CodecAdapter {
        val asyncCodecEnabled = Platform.SDK_INT >= 23 && (Platform.SDK_INT >= 31)
        if (asyncCodecEnabled) {
            val trackType = TrackTypes.getTrackType(configuration.format.sampleMimeType)
            Logger.i("DMCodecAdapterFactory", "Creating an asynchronous MediaCodec adapter for track type " + Platform.getTrackTypeString(trackType))
            val adapterFactory = AsyncAdapterFactory(trackType).createAdapter(configuration)
            return adapterFactory
        }
        return SynchronousMediaCodecAdapter.Factory().createAdapter(configuration)
    }

    override fun test(value: Any): Boolean {
        // A value that is not a List makes the cast throw ClassCastException; the result is true
        // only for a non-empty list.
        return (value as List<*>).size > 0
    }

    override fun transform(value: Any?): Any? {
        return null
    }

    // Static methods
    companion object {
        @JvmStatic
        fun fromStringSource(path: String, normalize: Boolean): FilePath {
            val separator: ByteSequence = PathFactory.SEPARATOR
            return PathFactory.toPath(DataBuffer().also { it.writeUtf8(path) }, normalize)
        }

        @JvmStatic
        fun isDalvik(): Boolean {
            // A missing property gives null, which compares unequal, so the result is false.
            return "Dalvik" == System.getProperty("java.vm.name")
        }

        @JvmStatic
        fun encodeProtocols(protocols: List<ProtocolVersion>): ByteArray {
            val buffer = DataBuffer()
            for (protocol in protocolNames(protocols)) {
                buffer.writeByte(protocol.length)
                buffer.writeUtf8(protocol)
            }

            return buffer.readByteArray(buffer.size)
        }

        @JvmStatic
        fun protocolNames(protocols: List<ProtocolVersion>): ArrayList<String> {
            val result = ArrayList<ProtocolVersion>()
            for (protocol in protocols) {
                if (protocol != ProtocolVersion.HTTP_1_0) {
                    result.add(protocol)
                }
            }
            val mapped = result.map { it.toString() }
            return ArrayList(mapped)
        }

        @JvmStatic
        fun fromFile(file: File): FilePath {
            val separator = FilePath.DIRECTORY_SEPARATOR
            return fromStringSource(file.toString(), false)
        }
    }
}
