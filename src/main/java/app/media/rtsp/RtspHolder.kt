/*
 * Groups unrelated helpers in one class, where the constructor-set kind decides which of the three
 * shared fields payload, index and extra hold what. The behaviours are: frame sync scanning and
 * seeking over an input stream, array-backed key/value builders, a tag-keyed callback registry
 * with saved state, cursor-based floor lookups in a sparse array, a lock-guarded bounded string
 * map, and RTSP request building and sending with sequence numbers. It also covers media load
 * event fan-out to listeners, chunk source creation, string splitting, an HTTP status line, and
 * JSON-to-UTF-8 encoding. Every method casts the fields to the types its kind's constructor
 * stored, so calling a method meant for another kind fails with ClassCastException.
 */
@file:Suppress("UNCHECKED_CAST")

package app.media.rtsp

import E2.u_2
import E2.w_2

import Ea.N_2
import Ea.O_2
import Ea.j0_2
import Ea.m0_2
import Ea.o0_2
import Ea.z0

import F.K_2

import S9.B8_2
import S9.U7_2
import S9.V7_2
import S9.g6_2
import app.amani.helpers.DebugLog as h6_2
import S9.p0_2
import S9.r0_2

import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.util.SparseArray

import androidx.media3.common.ParserException
import androidx.media3.exoplayer.rtsp.RtspMediaSource.RtspPlaybackException

import key.t_2

import androidx.media3.exoplayer.dash.BaseUrlExclusionList as l0_2

import java.io.IOException
import java.io.StringWriter
import java.io.UnsupportedEncodingException
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.locks.ReentrantReadWriteLock

import app.runtime.B_2
import app.runtime.X_2

import s2.y_2
import s2.z_2

import sg.D_2

import vf.A_2

import w2.F_2
import w2.H_2
import w2.v

/**
 * Each constructor fixes kind and fills payload, index and extra with the objects that kind's
 * methods later cast back; nothing checks afterwards that only matching methods are called.
 */
class RtspHolder : E2.i_2 {
    // Selects which of the behaviours below this instance serves
    @JvmField
    val kind: Int

    // Generic object storage
    @JvmField
    var payload: Any? = null
    /**
     * Meaning follows kind: the pair count for the array builders, the 16-bit sync code for kind
     * 2, the request counter for kind 14, the capacity for kind 3, the lookup cursor for kinds 9
     * and 18 (-1 means not yet placed), the window index for kind 17, and the restored flag for
     * kind 16.
     */
    @JvmField
    var index: Int = 0
    /**
     * Per-kind companion object, such as a read/write lock, listener list, client, owner, split
     * strategy, header-check anchor, saved bundle, or a pending exception holder checked by
     * buildChecked.
     */
    @JvmField
    var extra: Any? = null

    /**
     * Kind 16 gets a synchronized tag-to-callback map with index 0, meaning state has not been
     * restored yet. Any other kind gets an 8-slot array, which holds 4 key/value pairs before
     * putEntry or put must grow it.
     */
    constructor(kind: Int, specialization: Byte) {
        this.kind = kind
        when (kind) {
            16 -> {
                payload = Collections.synchronizedMap(G0.f<String, u9.h_2>())
                index = 0
            }
            else -> {
                payload = arrayOfNulls<Any>(8)
                index = 0
            }
        }
    }

    /**
     * Kind 30, the agent's connection watcher: it keeps the sender (payload) and the
     * configuration (extra), and registers for the default network's changes, logging the kind of
     * connection after each one.
     */
    constructor(
        context: android.content.Context,
        source: app.config.NetworkSource,
        config: app.config.NetworkConfig,
        connectivityManager: android.net.ConnectivityManager,
        telephonyManager: android.telephony.TelephonyManager
    ) {
        kind = 30
        payload = source
        extra = config
        connectivityManager.registerDefaultNetworkCallback(object : android.net.ConnectivityManager.NetworkCallback() {
            override fun onCapabilitiesChanged(network: android.net.Network, capabilities: android.net.NetworkCapabilities) {
                h6_2.debug("Connection changed: " + app.net.NetworkUtils.connectionType(context, connectivityManager, telephonyManager))
            }
        })
    }

    /**
     * Only kind is set; payload, index and extra keep their defaults of null, 0 and null.
     */
    constructor(kind: Int, marker: Char) {
        this.kind = kind
    }

    constructor(lengthOrStatus: Any?, i: Int, message: String?, kind: Int) {
        this.kind = kind
        payload = lengthOrStatus
        index = i
        extra = message
    }

    /**
     * Kind 6 keeps the source to encode in payload and the U7_2 flags object in extra, which
     * toUtf8Bytes rewrites on every call.
     */
    constructor(source: sb.c?, value: Int) {
        kind = 6
        extra = U7_2()
        payload = source
        B8_2.b()
        index = value
    }

    constructor(value: Int, mode: X_2?) {
        kind = 13
        payload = LinkedList<Any>()
        index = value
        extra = mode
    }

    /**
     * Kind 19 stores the parts that toString joins into a status line.
     */
    constructor(protocol: D_2, code: Int, message: String?) {
        kind = 19
        payload = protocol
        index = code
        extra = message
    }

    constructor(status: Int, headers: s2.n_2?, body: String?) {
        kind = 15
        index = status
        payload = headers
        extra = body
    }

    /**
     * The sparse array starts with cursor -1, which floorValue turns into 0 on first use.
     */
    constructor(owner: androidx.car.app.a_2?) {
        kind = 9
        payload = SparseArray<Any>()
        extra = owner
        index = -1
    }

    constructor(owner: ve.a_2?) {
        kind = 18
        payload = SparseArray<Any>()
        extra = owner
        index = -1
    }

    /**
     * Kind 2 holds the stream format and the sync code that findResyncPosition compares with each
     * two-byte candidate. The u_2 in extra is the anchor filled in while a header is checked.
     */
    constructor(streamInfo: w_2?, syncCode: Int) {
        kind = 2
        payload = streamInfo
        index = syncCode
        extra = u_2()
    }

    /**
     * Kind 12 keeps a data-source factory and the K_2 read from BundledChunkExtractor.FACTORY. Index 1 is passed
     * unchanged into every chunk source that createChunkSource builds.
     */
    constructor(dataSourceFactory: e2.e?) {
        kind = 12
        val j: K_2 = androidx.media3.exoplayer.source.chunk.BundledChunkExtractor.FACTORY
        extra = j
        payload = dataSourceFactory
        index = 1
    }

    /**
     * Kind 0 keeps the split strategy that splitToList hands, together with this holder, to the
     * Da.n_2 iterator.
     */
    constructor(strategy: ac.c?) {
        kind = 0
        extra = strategy
        payload = com.google.common.base.CharMatcher.none()
        index = Integer.MAX_VALUE
    }

    /**
     * Kind 17 holds the listener list in extra and the period id in payload; every notify method
     * walks that list.
     */
    constructor(listeners: CopyOnWriteArrayList<*>?, windowIndex: Int, periodId: w2.D_2?) {
        kind = 17
        extra = listeners
        index = windowIndex
        payload = periodId
    }

    /**
     * Kind 14 wraps the RTSP client; index starts at 0 and buildRequest takes and increments it
     * once per request.
     */
    constructor(client: s2.m_2?) {
        kind = 14
        extra = client
    }

    /**
     * Kind 3 treats initialValue as the map capacity and guards the map with a read/write lock.
     * Other kinds reserve initialValue pairs, so 5 gives a 10-slot array.
     */
    constructor(initialValue: Int, kind: Int) {
        this.kind = kind
        when (kind) {
            3 -> {
                index = initialValue
                payload = LinkedHashMap<String, String>()
                extra = ReentrantReadWriteLock()
            }
            else -> {
                payload = arrayOfNulls<Any>(initialValue * 2)
                index = 0
            }
        }
    }

    constructor(source: s9.g_2?) {
        kind = 8
        extra = com.bumptech.glide.util.pool.FactoryPools.threadSafe(150, A4.c(this))
        payload = source
    }

    /**
     * Finds the first valid frame from the current peek position (head), skips at least max(6,
     * format.minFrameSize) bytes, and finds the next one (tail). A target at or past head but before tail
     * gives result 0 at head's end position. A target at or past tail gives -2 with tail's value
     * and position. Otherwise the result is -1 with head's value and the original read position.
     */
    override fun G(inputStream: E2.m_2, targetTimeUs: Long): E2.h_2 {
        val originalPosition: Long = inputStream.d
        val headBytesSearchStartPosition: Long = findResyncPosition(inputStream)
        val headBytesSearchEndPosition: Long = inputStream.g()
        // Skip at least one frame before searching again.
        inputStream.a(Math.max(6, (payload as w_2).minFrameSize), false)
        val tailBytesSearchStartPosition: Long = findResyncPosition(inputStream)
        val tailBytesSearchEndPosition: Long = inputStream.g()
        if (headBytesSearchStartPosition <= targetTimeUs && tailBytesSearchStartPosition > targetTimeUs) {
            return E2.h_2(0, TIME_UNSET, headBytesSearchEndPosition)
        } else if (tailBytesSearchStartPosition <= targetTimeUs) {
            return E2.h_2(-2, tailBytesSearchStartPosition, tailBytesSearchEndPosition)
        } else {
            return E2.h_2(-1, headBytesSearchStartPosition, originalPosition)
        }
    }

    /**
     * Scans forward one byte at a time for a two-byte match of the sync code, then reads up to 14
     * more bytes into a 16-byte buffer. E2.b_2.checkAndReadFrameHeader then checks the buffer against the format,
     * filling the anchor. On success the peek is left at the frame start and anchor.sampleNumber is returned.
     * When fewer than 6 bytes remain, the peek moves to the stream end and format.totalSamples is returned
     * instead.
     */
    fun findResyncPosition(inputStream: E2.m_2): Long {
        var endPosition: Long
        var anchor: u_2
        var format: w_2
        do {
            val position = inputStream.g()
            endPosition = inputStream.c
            anchor = extra as u_2
            format = payload as w_2
            // inputStream.c is the end position; a header needs more than 6 remaining bytes, so
            // the scan stops there.
            if (position >= endPosition - 6L) {
                break
            }
            val startPosition = inputStream.g()
            val candidateBytes = ByteArray(2)
            inputStream.e(false, 0, 2, candidateBytes)
            // Reads the pair big-endian: bytes 0xFF and 0xF8 give 0xFFF8, or 65528, which must
            // equal index to count as a candidate.
            val startValue = ((candidateBytes[0].toInt() and 0xFF) shl 8) or (candidateBytes[1].toInt() and 0xFF)
            val syncCode = index
            val result: Boolean
            if (startValue == syncCode) {
                // Read the rest of the frame header after the sync code.
                val buffer = c2.k(16)
                System.arraycopy(candidateBytes, 0, buffer.data, 0, 2)
                val data = buffer.data
                var bytesRead = 0
                // A read may return fewer bytes than asked, so it repeats until 14 arrive or -1
                // signals the end. A short tail leaves a partial header.
                while (bytesRead < 14) {
                    val read = inputStream.d(2 + bytesRead, 14 - bytesRead, data)
                    if (read == -1) {
                        break
                    }
                    bytesRead += read
                }
                // Limits the buffer to the 2 sync bytes plus what was actually read, so the check
                // never sees stale bytes.
                buffer.setLimit(bytesRead)
                // Clears the peek offset and peeks forward from the read position to
                // startPosition, so after the check the stream stands at the candidate's first
                // byte, however far the header read went.
                inputStream.f = 0
                inputStream.a((startPosition - inputStream.d).toInt(), false)
                result = E2.b_2.checkAndReadFrameHeader(buffer, format, syncCode, anchor)
            } else {
                inputStream.f = 0
                inputStream.a((startPosition - inputStream.d).toInt(), false)
                result = false
            }
            if (result) {
                break
            }
            // Not a frame here, so the next candidate starts one byte later.
            inputStream.a(1, false)
        } while (true)

        // Reached only through the end-of-data break: the remaining bytes are skipped so the
        // caller sees the end position.
        if (inputStream.g() >= endPosition - 6L) {
            inputStream.a((endPosition - inputStream.g()).toInt(), false)
            return format.totalSamples
        }
        return anchor.sampleNumber
    }

    /**
     * Store a key value pair
     *
     * @param key   the key to be stored
     * @param value the value to be stored
     */
    fun putEntry(key: String?, value: s9.c?) {
        // Pair number entryIndex needs 2 × entryIndex slots; for example, the fifth pair (index 4)
        // needs 10.
        val entryIndex: Int = index + 1
        var hashTable = payload as Array<Any?>
        val oldLength: Int = hashTable.size
        var required = entryIndex + entryIndex
        // Grow the array when the new entry does not fit.
        if (required > oldLength) {
            if (required < 0) {
                throw AssertionError("cannot store more than MAX_VALUE elements")
            }
            // Grows by half plus one. If that still falls short, it rounds required-1 down to a
            // power of two and doubles it. With 8 slots and required 10, the new size is 13. With
            // 0 slots and required 2, the first formula gives 1, so 1 rounds to 1 and doubles to
            // 2.
            var newCapacity = oldLength + (oldLength shr 1) + 1
            if (newCapacity < required) {
                required--
                val m = Integer.highestOneBit(required)
                newCapacity = m + m
            }
            // Covers int overflow when the old length is near Int.MAX_VALUE.
            if (newCapacity < 0) {
                newCapacity = Int.MAX_VALUE
            }
            payload = Arrays.copyOf(hashTable, newCapacity)
        }
        // Re-reads payload because Arrays.copyOf may have replaced the array.
        hashTable = payload as Array<Any?>
        // Pair n sits at slots 2n and 2n+1; buildChecked passes the array and the count to o0_2.d
        // in this layout.
        val i: Int = index shl 1
        hashTable[i] = key
        hashTable[i + 1] = value
        index++
    }

    /**
     * Same key/value layout and count as putEntry, but the new size comes from Ea.G.g, and
     * Ea.u_2.d sees the pair before it is stored.
     */
    fun put(key: Any?, value: Any?) {
        val required = (index + 1) * 2
        val entries = payload as Array<Any?>
        if (required > entries.size) {
            payload = Arrays.copyOf(entries, Ea.G.g(entries.size, required))
        }
        Ea.u_2.d(key, value)
        val target = payload as Array<Any?>
        val count = index
        val offset = count * 2
        target[offset] = key
        target[offset + 1] = value
        index = count + 1
    }

    /**
     * Rejects a tag already present with IllegalArgumentException. Once restoreState has set index
     * to 1, a late callback also gets a task, built from this holder, the callback and the tag,
     * posted to the main looper.
     */
    fun addCallback(tag: String?, callback: u9.h_2) {
        val callbacks = payload as MutableMap<String?, u9.h_2>
        if (callbacks.containsKey(tag)) {
            throw IllegalArgumentException(
                l.a_2.i(
                    "LifecycleCallback with tag ", tag, " already added to this fragment."
                )
            )
        }
        callbacks[tag] = callback
        if (index > 0) {
            M9.d(Looper.getMainLooper(), 2).post(Ne.j_2(this, callback, tag, 14))
        }
    }

    /**
     * Moves the cursor left from its last position while the key is smaller, then right while the
     * next key is not greater. This returns the value at the largest key ≤ key, or the first value
     * if key is below all. Keys [0,10,20] with key 15 stop at 10; a later key 5 walks back to 0.
     */
    fun floorValue(key: Int): Any? {
        if (index == -1) {
            index = 0
        }
        val sparseArray = payload as SparseArray<Any>
        while (index > 0 && key < sparseArray.keyAt(index)) {
            index--
        }

        while (index < sparseArray.size() - 1
            && key >= sparseArray.keyAt(index + 1)) {
            index++
        }

        return sparseArray.valueAt(index)
    }

    /**
     * Builds the result while holding the read lock, so it never sees a half-done write from
     * removeKey, putAllIfRoom or putIfRoom.
     */
    /** The window an event holder was made for (its index). */
    val windowIndex: Int
        get() = index

    /** The media period an event holder was made for (its payload). */
    val periodId: Any?
        get() = payload

    /** The map's entries as a string map (the agent's caches). */
    @Suppress("UNCHECKED_CAST")
    fun snapshot(): Map<String, String> = snapshotMap() as Map<String, String>

    fun snapshotMap(): Map<*, *> {
        val lock = extra as ReentrantReadWriteLock
        lock.readLock().lock()
        try {
            return A_2.i(payload as LinkedHashMap<String, String>)
        } finally {
            lock.readLock().unlock()
        }
    }

    /**
     * Passes index to the builder and then increments it, so successive requests get 0, 1, 2 and
     * so on. When the client has an o, an Authorization header is added. A ParserException from it
     * is handed to the client through s2.m_2.g, and the request is still built without that
     * header. Custom headers follow in map order, and the body is empty.
     */
    fun buildRequest(
        method: Int, uriString: String?, customHeaders: Map<*, *>, uri: Uri?
    ): z_2 {
        val client = extra as s2.m_2
        val requestBuilder = B_2(client.c, uriString, index++)
        if (client.o != null) {
            c2.a_2.checkNotNull(client.k)
            try {
                requestBuilder.n(
                    "Authorization",
                    client.o.d(client.k, uri, method)
                )
            } catch (e: ParserException) {
                s2.m_2.g(
                    client,
                    RtspPlaybackException(e)
                )
            }
        }
        for ((key, value) in customHeaders) {
            requestBuilder.n(key as String?, value as String?)
        }
        return z_2(uri, method, s2.n_2(requestBuilder), "")
    }

    /**
     * Builds event data with type 1, the converted start time and an unset end time, then fans it
     * out through notifyEvent.
     */
    fun dispatchMediaLoad(
        dataType: Int,
        trackFormat: Z1.p_2?,
        trackSelectionReason: Int,
        trackSelectionData: Any?,
        mediaStartTimeUs: Long
    ) {
        val loadEventInfo = b6.n_2(
            1,
            dataType,
            trackFormat,
            trackSelectionReason,
            trackSelectionData,
            c2.q_2.usToMs(mediaStartTimeUs),
            TIME_UNSET
        )
        notifyEvent(loadEventInfo)
    }

    /**
     * Posts one task per listener on that listener's own i.a, carrying its dispatcher.
     * CopyOnWriteArrayList iterates a snapshot, so listeners added or removed meanwhile do not
     * affect this pass.
     */
    fun notifyEvent(loadEventInfo: b6.n_2) {
        val a = extra as CopyOnWriteArrayList<w2.G>?
        for (i in a!!) {
            val dispatcher: H_2 = i.b
            c2.q_2.postOrRun(i.a, cc.i_2(this, dispatcher, loadEventInfo, 24))
        }
    }

    /**
     * Like notifyEvent, but each task also carries the period id stored in payload by the kind-17
     * constructor.
     */
    fun notifyPeriodEvent(mediaLoadData: b6.n_2) {
        val periodId = payload as w2.D_2
        for (i in extra as CopyOnWriteArrayList<w2.G>) {
            val dispatcher: H_2 = i.b
            c2.q_2.postOrRun(i.a, F7.a_2(this, dispatcher, periodId, mediaLoadData, 22))
        }
    }

    fun dispatchLoadCompleted(
        loadEventInfo: v?,
        dataType: Int,
        trackType: Int,
        trackFormat: Z1.p_2?,
        trackSelectionReason: Int,
        trackSelectionData: Any?,
        mediaStartTimeUs: Long,
        mediaEndTimeUs: Long
    ) {
        // Both times go through c2.q_2.usToMs; the dispatch methods below build their data the same
        // way.
        val mediaLoadData = b6.n_2(
            dataType, trackType, trackFormat, trackSelectionReason,
            trackSelectionData,
            c2.q_2.usToMs(mediaStartTimeUs),
            c2.q_2.usToMs(mediaEndTimeUs)
        )
        notifyLoadCompleted(loadEventInfo, mediaLoadData)
    }

    fun notifyLoadCompleted(loadEventInfo: v?, mediaLoadData: b6.n_2) {
        for (i in extra as CopyOnWriteArrayList<w2.G>) {
            val dispatcher: H_2 = i.b
            // The last F_2 argument (2 here, 1 in notifyLoadCanceled, 0 in notifyLoadStarted) is
            // all that separates the three load events sharing F_2.
            c2.q_2.postOrRun(i.a,
                F_2(
                    this, dispatcher, loadEventInfo, mediaLoadData,
                    2
                )
            )
        }
    }

    fun dispatchLoadCanceled(loadEventInfo: v?, dataType: Int) {
        // Defaults for callers without track details: trackType -1, no format, reason 0, no data,
        // and both times TIME_UNSET.
        dispatchLoadCanceled(
            loadEventInfo,  /* dataType= */
            dataType,  /* trackType= */
            -1,  /* trackFormat= */
            null,  /* trackSelectionReason= */
            0,  /* trackSelectionData= */
            null,  /* mediaStartTimeUs= */
            TIME_UNSET,  /* mediaEndTimeUs= */
            TIME_UNSET
        )
    }

    fun dispatchLoadCanceled(
        loadEventInfo: v?,
        dataType: Int,
        trackType: Int,
        trackFormat: Z1.p_2?,
        trackSelectionReason: Int,
        trackSelectionData: Any?,
        mediaStartTimeUs: Long,
        mediaEndTimeUs: Long
    ) {
        val mediaLoadData = b6.n_2(
            dataType, trackType, trackFormat, trackSelectionReason,
            trackSelectionData,
            c2.q_2.usToMs(mediaStartTimeUs),
            c2.q_2.usToMs(mediaEndTimeUs)
        )
        notifyLoadCanceled(loadEventInfo, mediaLoadData)
    }

    fun notifyLoadCanceled(loadEventInfo: v?, mediaLoadData: b6.n_2) {
        for (i in extra as CopyOnWriteArrayList<w2.G>) {
            val dispatcher: H_2 = i.b
            c2.q_2.postOrRun(i.a,
                F_2(
                    this, dispatcher, loadEventInfo, mediaLoadData,
                    1
                )
            )
        }
    }


    fun dispatchLoadError(
        loadEventInfo: v?,
        dataType: Int,
        trackType: Int,
        trackFormat: Z1.p_2?,
        trackSelectionReason: Int,
        trackSelectionData: Any?,
        mediaStartTimeUs: Long,
        mediaEndTimeUs: Long,
        error: IOException?,
        wasCanceled: Boolean
    ) {
        val mediaLoadData = b6.n_2(
            dataType, trackType, trackFormat, trackSelectionReason,
            trackSelectionData,
            c2.q_2.usToMs(mediaStartTimeUs),
            c2.q_2.usToMs(mediaEndTimeUs)
        )
        notifyLoadError(loadEventInfo, mediaLoadData, error, wasCanceled)
    }

    fun notifyLoadError(
        loadEventInfo: v?,
        mediaLoadData: b6.n_2,
        error: IOException?,
        wasCanceled: Boolean
    ) {
        for (i in extra as CopyOnWriteArrayList<w2.G>) {
            val dispatcher: H_2 = i.b
            c2.q_2.postOrRun(i.a,
                t_2(
                    this, dispatcher, loadEventInfo, mediaLoadData, error,
                    wasCanceled, 2
                )
            )
        }
    }

    fun dispatchLoadError(
        loadEventInfo: v?,
        dataType: Int,
        error: IOException?,
        wasCanceled: Boolean
    ) {
        dispatchLoadError(
            loadEventInfo,  /* dataType= */
            dataType,  /* trackType= */
            -1,  /* trackFormat= */
            null,  /* trackSelectionReason= */
            0,  /* trackSelectionData= */
            null,  /* mediaStartTimeUs= */
            TIME_UNSET,  /* mediaEndTimeUs= */
            TIME_UNSET,
            error,
            wasCanceled
        )
    }

    fun dispatchLoadStarted(
        loadEventInfo: v?,
        dataType: Int,
        trackType: Int,
        trackFormat: Z1.p_2?,
        trackSelectionReason: Int,
        trackSelectionData: Any?,
        mediaStartTimeUs: Long,
        mediaEndTimeUs: Long
    ) {
        val mediaLoadData = b6.n_2(
            dataType, trackType, trackFormat, trackSelectionReason,
            trackSelectionData,
            c2.q_2.usToMs(mediaStartTimeUs),
            c2.q_2.usToMs(mediaEndTimeUs)
        )
        notifyLoadStarted(loadEventInfo, mediaLoadData)
    }

    fun notifyLoadStarted(loadEventInfo: v?, mediaLoadData: b6.n_2) {
        for (i in extra as CopyOnWriteArrayList<w2.G>) {
            val dispatcher: H_2 = i.b
            c2.q_2.postOrRun(i.a,
                F_2(
                    this, dispatcher, loadEventInfo, mediaLoadData,
                    (0)
                )
            )
        }
    }


    /**
     * Throws the exception produced by any O_2 in extra, both before and after o0_2.d. Because
     * o0_2.d receives this holder, something stored into extra during the build also aborts it.
     */
    fun buildChecked(): o0_2 {
        val body = extra as O_2?
        if (body != null) {
            throw body.a()
        }
        val out = o0_2.d(index, payload as Array<Any?>, (this))
        val body2 = extra as O_2?
        if (body2 != null) {
            throw body2.a()
        }
        return out
    }

    /** Builds the map from the stored entries. */
    fun build(): o0_2 {
        return buildChecked()
    }

    /**
     * Rebuilds the last request kept in payload by handleResponse, copying every header except
     * CSeq, User-Agent, Session and Authorization. Those four are left to buildRequest and its
     * builder, so the copy gets a fresh sequence number. The old method and URI are reused with
     * the client's l as the URI string, then the request is sent through handleResponse.
     */
    fun resendWithHeaders() {
        c2.a_2.checkNotNull(payload as z_2?)
        val requestHeader: N_2 = (payload as z_2).c.a
        val allHeaders = HashMap<String, String?>()
        val headerNames: z0 = (requestHeader.keySet() as m0_2).iterator()
        while (true) {
            val iterator = headerNames as Ea.a_2
            if (!iterator.hasNext()) {
                break
            }
            val headerName = iterator.next() as String
            when (headerName) {
                "CSeq",
                "User-Agent",
                "Session",
                "Authorization" -> continue
                else -> allHeaders[headerName] = Ea.u_2.l(requestHeader.get(headerName)) as String?
            }
        }
        val request = payload as z_2
        val newHeaders = buildRequest(request.b, (extra as s2.m_2).l, allHeaders, request.a)
        handleResponse(newHeaders)
    }

    fun createChunkSource(
        chunkExtractorWrapper: A2.r_2,
        manifest: k2.c,
        adaptationSetIndex: l0_2,
        representationIndex: Int,
        currentRepresentationPosition: IntArray,
        trackSelection: z2.q_2,
        chunkFormatType: Int,
        segmentPosition: Long,
        innerTimeshiftMinute: Boolean,
        isPeriodInPlayer: ArrayList<Any?>?,
        chunkExtractorWrapperFilteredByGroup: j2.n_2?,
        playerId: e2.u_2?
    ): j2.k {
        // Each chunk source gets a new data source from the factory; the player id is applied only
        // when given.
        val dataSource: e2.f = (payload as e2.e).createDataSource()
        playerId?.let { dataSource.addTransferListener(it) }
        return j2.k(
            extra as K_2,
            chunkExtractorWrapper,
            manifest,
            adaptationSetIndex,
            representationIndex,
            currentRepresentationPosition,
            trackSelection,
            chunkFormatType,
            dataSource,
            segmentPosition,
            index,
            innerTimeshiftMinute,
            isPeriodInPlayer as List<Z1.p_2>,
            chunkExtractorWrapperFilteredByGroup,
            androidx.media3.exoplayer.analytics.PlayerId.UNSET, null
        )
    }

    fun removeKey(key: String?) {
        val lock = extra as ReentrantReadWriteLock
        lock.writeLock().lock()
        try {
            val values: LinkedHashMap<String?, String?> = payload as LinkedHashMap<String?, String?>
            values.remove(key)
        } finally {
            lock.writeLock().unlock()
        }
    }

    /**
     * Parses the CSeq header as an int; a missing or non-numeric value throws
     * NumberFormatException. The request is recorded in client.g under that number before its
     * message lines go to the client and client.j, and it is kept in payload for
     * resendWithHeaders.
     */
    fun handleResponse(request: z_2) {
        val responseSequenceHeader: String? = request.c.c("CSeq")
        val sequenceNumber: Int = Integer.parseInt(responseSequenceHeader)

        val client = extra as s2.m_2
        c2.a_2.checkState(client.g.get(sequenceNumber) == null)
        client.g.append(sequenceNumber, request)

        val messageLines: j0_2 = y_2.g(request)
        s2.m_2.x(client, messageLines)
        client.j.e(messageLines)

        payload = request
    }

    /**
     * Merges into a temporary copy to count distinct keys, so overwritten keys do not use up room,
     * and then applies all or nothing. With capacity 3 and keys {a,b}, adding {b,c} fits, but
     * adding {c,d} gives 4 and adds none.
     */
    fun putAllIfRoom(values: Map<String, String>) {
        val lock = extra as ReentrantReadWriteLock
        lock.writeLock().lock()
        try {
            val tempMap = LinkedHashMap<String, String>()
            val trackingMap = payload as LinkedHashMap<String, String>
            tempMap.putAll(trackingMap)
            tempMap.putAll(values)
            if (tempMap.size <= index) {
                trackingMap.putAll(values)
            } else {
                h6_2.b("Tried to add elements to a full map")
            }
        } finally {
            lock.writeLock().unlock()
        }
    }

    /**
     * Uses a strict size check, so when the map is full even replacing an existing key is refused,
     * returning false.
     */
    fun putIfRoom(key: String?, value: String?): Boolean {
        val lock = extra as ReentrantReadWriteLock
        lock.writeLock().lock()
        val trackingMap = payload as LinkedHashMap<String?, String?>
        return try {
            if (trackingMap.size < index) {
                trackingMap.put(key, value)
                true
            } else {
                h6_2.b("Tried to add an element to a full map")
                false
            }
        } finally {
            lock.writeLock().unlock()
        }
    }

    /**
     * Builds a type-2 request with o0_2.g as the header map, passing the second argument where
     * buildRequest takes uriString, then sends it.
     */
    fun sendRequest(base: Uri?, method: String?) {
        val request = buildRequest(2, method, o0_2.g, base)
        handleResponse(request)
    }

    /**
     * Drains the Da.n_2 iterator into a list and returns it unmodifiable.
     */
    fun splitToList(sequence: CharSequence): MutableList<String> {
        val strategy = extra as ac.c
        val current = Da.n_2(strategy, this, sequence)
        val partList = ArrayList<String>()
        while (current.hasNext()) partList.add(current.next() as String)
        return Collections.unmodifiableList(partList)
    }

    /**
     * Setting index to 1 makes later addCallback calls post their catch-up task. Each callback
     * gets the sub-bundle saved under its tag, or null when there is no saved state or no entry.
     */
    fun restoreState(savedInstanceState: Bundle?) {
        index = 1
        extra = savedInstanceState
        for ((key, value) in (payload as MutableMap<String, u9.h_2>)) {
            value.onCreate(savedInstanceState?.getBundle(key))
        }
    }

    /**
     * Each callback writes into its own new Bundle, stored under its tag; a null outState saves
     * nothing.
     */
    fun saveState(outState: Bundle?) {
        if (outState != null) {
            for ((key, value) in (payload as MutableMap<String, u9.h_2>)) {
                val state = Bundle()
                value.onSaveInstanceState(state)
                outState.putBundle(key, state)
            }
        }
    }

    override fun toString(): String {
        // Any protocol other than HTTP_1_0 prints as HTTP/1.1, so HTTP_1_1, 200 and "OK" give
        // "HTTP/1.1 200 OK".
        return if (kind == 19) {
            buildString {
                if (payload as D_2 == D_2.HTTP_1_0) {
                    append("HTTP/1.0")
                } else {
                    append("HTTP/1.1")
                }
                append(' ').append(index).append(' ').append(extra as String?)
            }
        } else {
            super.toString()
        }
    }

    fun toUtf8Bytes(send: Int): ByteArray {
        val extra_ = extra as U7_2
        // Sets h true only when send is 0, because 0 xor 1 is 1; send 1 gives 0, and send 2 gives
        // 3.
        extra_.h = 1 == (send xor 1)

        val extra__ = extra as U7_2
        extra__.f = false

        val policy = V7_2(extra__)
        val payload_ = payload as sb.c
        payload_.b = policy
        try {
            B8_2.b()
            val encoder: B8_2 = B8_2.c
            // A non-zero send encodes through a copy of the configured r0_2 options. Send 0 writes
            // JSON through Bb into a StringWriter with d set, then returns the text as UTF-8
            // bytes.
            if (send != 0) {
                val toJson = g6_2(payload_)
                val options = r0_2(0)
                encoder.a(options)
                val copy =
                    r0_2(
                        HashMap(options.b as HashMap<Any?, Any?>),
                        HashMap(options.c as HashMap<Any?, Any?>),
                        options.d as p0_2
                    )
                return copy.b(toJson)
            }
            val toJson = g6_2(payload_)
            val jsonConfig = Bb.d()
            encoder.a(jsonConfig)
            jsonConfig.d = true
            val stringWriter = StringWriter()
            try {
                val jsonWriter = Bb.e(stringWriter, jsonConfig.a, jsonConfig.b, jsonConfig.c, jsonConfig.d)
                jsonWriter.g(toJson)
                jsonWriter.i()
                jsonWriter.b.flush()
            } catch (e: IOException) {
                // Should not be possible on StringWriter
            }
            return stringWriter.toString().toByteArray(charset("utf-8"))
        } catch (e: UnsupportedEncodingException) {
            throw UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e)
        }
    }

    companion object {
        /**
         * Equals Long.MIN_VALUE + 1; the dispatch overloads pass it for times they do not know.
         */
        private const val TIME_UNSET = -9223372036854775807L

        @JvmStatic
        fun forSeparator(separator: Char): RtspHolder {
            val matcher = com.google.common.base.CharMatcher.`is`(separator)
            return RtspHolder(ac.c(matcher, 4))
        }
    }
}
