/*
 * Bundles many small roles into one class: each constructor stores a role-specific object in
 * payload and sets kind and flag, and each method casts payload to the type its role needs.
 * Calling a method that does not match how the instance was built fails with a ClassCastException.
 * flag means something different in each role. It can be a re-entry guard (recycle, closeMenu), a
 * monitoring switch (wrapCallback), a null-stripping switch (onSuccess), a first-item marker
 * (appendItem), a one-shot latch (setException) or the fallback answer for evaluate. Futures added
 * by wrapCallback land in the shared list that getCombinedFuture and cancelAll later read.
 */
package app.capture2

import adapters.FunctionAdapter
import android.bluetooth.BluetoothDevice
import android.hardware.camera2.CameraCaptureSession
import android.os.Handler
import android.os.Looper
import android.os.ParcelUuid
import android.util.Log
import androidx.appcompat.widget.ActionMenuView
import blefilter.DeviceFilter
import blescan.ScanResultInfo
import callbacks.CombinedCaptureCallback
import camera.Options
import camera.RequestCallback
import chunk.MediaChunkExtractor
import completer.CallbackFuture
import completer.ResultCompleter
import encoding.ItemDescriptor
import encoding.ItemWriter
import executors.ExecutorProvider
import extractor.ContainerExtractor
import extractor.OutputTrack
import futures.CompletedFuture
import futures.FutureUtils
import futures.ListFuture
import futures.ResultCallback
import jpeg.JpegExtractor
import listenable.PendingResult
import mappers.ResultMapper
import matroska.MatroskaExtractor
import media.MimeTypeUtil
import media.TrackFormat
import menu.MenuCallback
import menu.MenuModel
import mp4.FragmentedExtractor
import png.PngExtractor
import recycling.Recyclable
import recycling.RecycleCallback
import remoteconfig.ConfigValue
import remoteconfig.RemoteConfig
import remoteconfig.RemoteConfigLogger
import subtitle.SubtitleExtractor
import subtitle.SubtitleParserFactory
import subtitle.SubtitleTranscodingExtractor
import sync.SyncTask
import tasks.ListenerTask
import textbuf.TextBuffer
import textdir.DirectionAlgorithm
import org.json.JSONObject
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.LinkedList
import java.util.Objects
import java.util.UUID
import java.util.concurrent.TimeoutException

open class CaptureHelper : MenuCallback, ResultCallback<Any?>, ItemWriter {
    /**
     * Role object chosen by the constructor, for example a TextBuffer, Handler, synchronized list,
     * ResultCompleter, JSONObject or DeviceFilter array.
     */
    @JvmField
    var payload: Any? = null
    /**
     * Role tag set by the constructors; within this class only toString reads it, and only value
     * 14 changes its output.
     */
    @JvmField
    var kind = 0
    @JvmField
    var flag = false

    /**
     * Requires charSequence non-null and 0 <= i <= length, else IllegalArgumentException. A check
     * result of 0 gives true, 1 gives false, and anything else, or a null algorithm, falls back to
     * flag. For example, a check returning 2 with flag true yields true.
     */
    fun evaluate(i: Int, charSequence: CharSequence?): Boolean {
        if (charSequence == null || i < 0 || charSequence.length - i < 0) {
            throw IllegalArgumentException()
        }
        val algorithm = payload as DirectionAlgorithm?
        return if (algorithm == null) {
            isFlagSet()
        } else when (algorithm.check(i, charSequence)) {
            0 -> true
            1 -> false
            else -> isFlagSet()
        }
    }

    /**
     * Appends the decimal text of the byte, so (-5).toByte() appends "-5".
     */
    fun appendByte(Byte: Byte) {
        (payload as TextBuffer).append(Byte.toString())
    }

    fun append(Char: Char) {
        val textBuffer = payload as TextBuffer
        // Capacity is requested for one more char at the current position because the next line
        // writes straight into the backing array by index.
        textBuffer.ensureCapacity(textBuffer.position, 1)
        (textBuffer.chars as CharArray)[textBuffer.position++] = Char
    }

    fun append(Long: Long) {
        (payload as TextBuffer).append(Long.toString())
    }

    fun append(str: String) {
        (payload as TextBuffer).append(str)
    }

    fun append(Short: Short) {
        (payload as TextBuffer).append(Short.toString())
    }

    /**
     * Leaves flag at its default false.
     */
    constructor(obj: Any?, i: Int) {
        kind = i
        payload = obj
    }

    /**
     * Forwards the opened menu to the controller's window callback with feature id 108 and always
     * reports the event as handled.
     */
    override fun onMenuOpened(menu: MenuModel?): Boolean {
        (payload as ActionBarController).windowCallback.onMenuOpened(108, menu)
        return true
    }

    constructor(obj: Any?, i: Int, z: Boolean) {
        kind = i
        payload = obj
        flag = true
    }

    /**
     * Kind 3 writer: the append overloads write into this fresh TextBuffer of initial size 6.
     */
    constructor(options: Options?) {
        kind = 3
        flag = false
        payload = TextBuffer(6)
    }

    /**
     * flag marks the first item: when it is true no separator is written and it is cleared.
     * Starting with flag true, items 1, 2, 3 give "1, 2, 3"; starting with flag false, the output
     * begins with ", ".
     */
    override fun appendItem(descriptor: ItemDescriptor?, i: Int) {
        val z = flag
        val sb = payload as StringBuilder
        if (z) {
            flag = false
        } else {
            sb.append(", ")
        }
        sb.append(i)
    }

    /**
     * Only kind is set; payload stays null and flag false, so role methods that cast payload
     * cannot be used.
     */
    constructor(i: Int) {
        kind = i
    }

    /**
     * Kind 5 request monitor: the synchronized list collects the futures added by wrapCallback,
     * and flag decides whether wrapCallback monitors at all.
     */
    constructor(z: Boolean) {
        kind = 5
        payload = Collections.synchronizedList(ArrayList<Any?>())
        flag = z
    }

    /**
     * Same fields as the (obj, i, z) constructor, but here flag takes the given value instead of
     * being forced to true.
     */
    constructor(obj: Any?, z: Boolean, i: Int) {
        kind = i
        payload = obj
        flag = z
    }

    /**
     * Kind 6 result handler: onSuccess and onFailure settle this completer, and flag false keeps
     * nulls in successful results.
     */
    constructor(completer: ResultCompleter?) {
        kind = 6
        payload = completer
        flag = false
    }

    // Filtering is disabled when there are no filters or all of them are empty.
    constructor(filters: Array<DeviceFilter>?) {
        kind = 14
        payload = filters
        var z: Boolean
        if (filters != null && filters.size != 0) {
            z = false
            // The loop stops at the first filter not equal to DeviceFilter.EMPTY and leaves flag
            // false. For example, [EMPTY, f] gives false, while [EMPTY, EMPTY] falls through to
            // true.
            for (filter in filters) {
                if (filter != DeviceFilter.EMPTY) {
                    flag = z
                    return
                }
            }
        }
        z = true
        flag = z
    }

    fun append(i: Int) {
        val sb = payload as TextBuffer
        sb.append(i.toString())
    }

    /**
     * Kind 4 recycler: recycle posts deferred resources to this main-looper handler as message 1,
     * handled by RecycleCallback(0).
     */
    constructor() {
        kind = 4
        payload = Handler(Looper.getMainLooper(), RecycleCallback(0))
    }

    /**
     * Delegates to the (obj, i) constructor, so kind becomes 13; b becomes the fallback answer
     * evaluate returns when there is no decisive check.
     */
    constructor(algorithm: DirectionAlgorithm?, b: Boolean) : this(algorithm, 13) {
        flag = b
    }

    // When monitoring, adds a callback whose completion future is tracked with the others.
    fun wrapCallback(callback: CameraCaptureSession.CaptureCallback?): CameraCaptureSession.CaptureCallback? {
        if (flag) {
            // The request callback's future is added to the shared list before any listener is
            // attached, so getCombinedFuture and cancelAll see it right away.
            val requestCallback = RequestCallback(3)
            val futures = payload as MutableList<Any?>
            val future = requestCallback.future as CallbackFuture<*>
            futures.add(future)
            Log.d("RequestMonitor", "RequestListener $requestCallback monitoring $this")
            // A ListenerTask built from this helper, the request callback and its future runs on
            // the provider's executor once the future completes.
            val task = ListenerTask(this, requestCallback, future, 16)
            val executor = ExecutorProvider.executor()
            future.delegate.addListener(task, executor)
            // The request callback comes first in the combined list and the caller's callback,
            // which may be null, second.
            val list = Arrays.asList(*arrayOf<CameraCaptureSession.CaptureCallback?>(requestCallback, callback))
            return CombinedCaptureCallback(list)
        }
        // When not monitoring, the caller's callback is returned unchanged and nothing is tracked.
        return callback
    }

    // Picks an extractor by MIME type; non-text media is wrapped for subtitle transcoding when enabled.
    fun createChunkExtractor(
        i: Int,
        format: TrackFormat,
        z: Boolean,
        list: ArrayList<TrackFormat>?,
        outputTrack: OutputTrack?
    ): MediaChunkExtractor? {
        val mimeType = format.sampleMimeType
        val extractor: ContainerExtractor
        // Text tracks get an extractor only when flag is set; otherwise the method returns null.
        if (MimeTypeUtil.isText(mimeType)) {
            if (!flag) {
                return null
            }
            extractor = SubtitleExtractor((payload as SubtitleParserFactory).create(format), format)
        } else {
            val i1 = 1
            // WebM and Matroska prefixes go to the Matroska branch. A null mimeType fails every
            // check below and ends up with the fragmented extractor.
            if (mimeType == null || !mimeType.startsWith("video/webm") && !mimeType.startsWith("audio/webm")
                && !mimeType.startsWith("application/webm") && !mimeType.startsWith("video/x-matroska")
                && !mimeType.startsWith("audio/x-matroska") && !mimeType.startsWith("application/x-matroska")
            ) {
                if (Objects.equals(mimeType, "image/jpeg")) {
                    extractor = JpegExtractor(1)
                } else if (Objects.equals(mimeType, "image/png")) {
                    extractor = PngExtractor(1)
                } else {
                    // Flag bits: z adds 4, and flag false adds 0x20. For example, z true with flag
                    // false gives 0x24, and z true with flag true gives 4.
                    val i2 = if (z) 4 else 0
                    val i3 = if (!flag) i2 or 0x20 else i2
                    extractor = FragmentedExtractor(payload as SubtitleParserFactory, i3, null, null, list, outputTrack)
                }
            } else {
                // The Matroska extractor gets 3 when flag is off and 1 when it is on.
                val i2 = if (!flag) 3 else i1
                extractor = MatroskaExtractor(i2, payload as SubtitleParserFactory)
            }
        }
        // Only non-text extractors whose underlying() is neither fragmented nor Matroska get the
        // transcoding wrapper, and only when flag is set.
        val wrapped = if (flag && !MimeTypeUtil.isText(mimeType) && extractor.underlying() !is FragmentedExtractor
            && extractor.underlying() !is MatroskaExtractor
        ) SubtitleTranscodingExtractor(extractor, payload as SubtitleParserFactory) else extractor
        return MediaChunkExtractor(wrapped, i, format)
    }

    fun isFlagSet(): Boolean {
        return flag
    }

    /**
     * A timeout is passed on as an exception; any other failure completes the request with an
     * empty list, so callers see no results rather than an error.
     */
    override fun onFailure(th: Throwable?) {
        val completer = payload as ResultCompleter
        if (th is TimeoutException) {
            completer.setException(th)
        } else {
            completer.set(Collections.emptyList<Any>())
        }
    }

    /**
     * An empty list yields the shared NULL_RESULT instead of a combined future.
     */
    fun getCombinedFuture(): PendingResult<*> {
        val futures = payload as List<PendingResult<*>>
        if (futures.isEmpty()) {
            return CompletedFuture.NULL_RESULT
        }
        // A snapshot of the synchronized list is taken, so futures added later by wrapCallback are
        // not part of this result.
        val list = ArrayList(futures)
        val listFuture = ListFuture(ArrayList(list), false, ExecutorProvider.executor())
        val mapper = ResultMapper(17)
        val executor = ExecutorProvider.executor()
        // The combined future is mapped through ResultMapper(17) on the provider's executor and
        // then passed through FutureUtils.nonCancellable.
        return FutureUtils.nonCancellable(FutureUtils.transform(listFuture, FunctionAdapter(mapper, 20), executor))
    }

    /**
     * Returns ConfigValue(null, true) when the key is missing, is not a JSON object, or parsing
     * fails; errors are logged, never thrown.
     */
    fun getValue(key: String?): ConfigValue? {
        val result = ConfigValue(null, true)
        try {
            val obj = payload as JSONObject
            val opt = obj.optJSONObject(key) ?: return result
            result.value = opt.get("v")
            // isDefault is true when "c" is nonzero. For example, {"v":5,"c":0} gives value 5 and
            // isDefault false. If "c" is missing, value is already set but isDefault stays true.
            result.isDefault = opt.getInt("c") != 0
        } catch (e: Exception) {
            val level = RemoteConfig.LEVEL
            RemoteConfigLogger.instance.logger.error(
                "[RemoteConfigValueStore] Got JSON exception while calling 'getValue': $e",
                null
            )
        }
        return result
    }

    override fun onSuccess(obj: Any?) {
        // Copies the results so the completer never holds the caller's list.
        val arrayList = ArrayList(obj as List<Any?>)
        if (flag) {
            // Removes every null, not just the first one: [a, null, b, null] becomes [a, b].
            arrayList.removeAll(Collections.singleton(null))
        }
        (payload as ResultCompleter).set(arrayList)
    }

    fun enable() {
        flag = true
    }

    // A result matches when there are no filters or when any filter accepts it.
    fun matches(result: ScanResultInfo): Boolean {
        val filters = payload as Array<DeviceFilter>?
        if (filters != null && filters.size != 0) {
            filterLoop@ for (filter in filters) {
                val device: BluetoothDevice = result.device
                val address = device.address
                val deviceAddress = filter.deviceAddress
                // A null filter address acts as a wildcard; otherwise it must equal the device
                // address exactly.
                if (deviceAddress == null || deviceAddress == address) {
                    val deviceName = filter.deviceName
                    val record = result.scanRecord
                    // A filter name matches either the device name or the name in the scan record.
                    if (deviceName == null || deviceName == device.name || record != null && deviceName == record.deviceName()) {
                        val serviceData = filter.serviceData
                        val manufacturerData = filter.manufacturerData
                        val serviceUuid = filter.serviceUuid
                        // Without a scan record, any filter that needs UUIDs or data cannot match,
                        // so the next filter is tried.
                        if (record == null) {
                            if (serviceUuid != null || manufacturerData != null || serviceData != null) {
                                continue
                            }
                        } else {
                            if (serviceUuid != null) {
                                // A null UUID list skips this filter. Otherwise the loop stops at
                                // the first advertised UUID that matches under the optional mask,
                                // and running out of UUIDs moves on to the next filter.
                                val uuids = record.serviceUuids() ?: continue
                                val iterator = uuids.iterator()
                                do {
                                    if (!iterator.hasNext()) {
                                        continue@filterLoop
                                    }
                                    val uuid = iterator.next() as ParcelUuid
                                    val maskUuid = filter.serviceUuidMask
                                    val mask: UUID? = maskUuid?.uuid
                                } while (!DeviceFilter.matchesUuid(serviceUuid.uuid, mask, uuid.uuid))
                            }
                            val solicitationUuid = filter.solicitationUuid
                            if (solicitationUuid != null) {
                                // Solicitation UUIDs follow the same rule as service UUIDs, using
                                // the solicitation mask.
                                val uuids = record.solicitationUuids() ?: continue
                                val iterator = uuids.iterator()
                                do {
                                    if (!iterator.hasNext()) {
                                        continue@filterLoop
                                    }
                                    val uuid = iterator.next() as ParcelUuid
                                    val maskUuid = filter.solicitationUuidMask
                                    val mask: UUID? = maskUuid?.uuid
                                } while (!DeviceFilter.matchesUuid(solicitationUuid.uuid, mask, uuid.uuid))
                            }
                            val serviceDataUuid = filter.serviceDataUuid
                            // Service data is compared only when the filter names a service-data
                            // UUID.
                            if (serviceDataUuid != null && !DeviceFilter.matchesData(
                                    serviceData,
                                    filter.serviceDataMask,
                                    record.serviceData(serviceDataUuid)
                                )
                            ) {
                                continue
                            }
                            val manufacturerId = filter.manufacturerId
                            // A negative manufacturerId turns off the manufacturer-data check.
                            if (manufacturerId >= 0 && !DeviceFilter.matchesData(
                                    manufacturerData,
                                    filter.manufacturerDataMask,
                                    record.manufacturerData(manufacturerId)
                                )
                            ) {
                                continue
                            }
                        }
                        // The first filter that passes every check accepts the result; later
                        // filters are not examined.
                        return true
                    }
                }
            }
            // A non-empty filter array with no accepting filter rejects the result.
            return false
        }
        return true
    }

    fun reset() {}
    fun clear() {}

    // Recycles right away unless a recycle is already running or deferral is requested.
    @Synchronized
    fun recycle(resource: Recyclable, z: Boolean) {
        // flag is raised while recycling, so a re-entrant call on the same thread is posted to the
        // handler instead of nesting. A true z also always defers.
        if (!flag && !z) {
            flag = true
            resource.recycle()
            flag = false
        } else {
            (payload as Handler).obtainMessage(1, resource).sendToTarget()
        }
    }

    fun disable() {
        flag = false
    }

    fun cancelAll() {
        // Cancels from a snapshot copy, so the shared list itself is not emptied. A null entry
        // stops the loop with a NullPointerException from requireNonNull.
        val list = LinkedList(payload as List<*>)
        while (!list.isEmpty()) {
            val future = list.poll() as PendingResult<*>?
            Objects.requireNonNull(future)
            (future as PendingResult<*>).cancel(true)
        }
    }

    override fun toString(): String {
        // Only kind 14 has a custom string, listing its device filters.
        return when (this.kind) {
            14 -> "emulatedFilters=" + Arrays.toString(this.payload as Array<DeviceFilter>?)
            else -> super.toString()
        }
    }

    /**
     * Entries whose value is not a JSON object are skipped. A per-key JSON error is logged and
     * drops only that key; the remaining keys are still read.
     */
    fun getAllValues(): HashMap<String?, ConfigValue?>? {
        val map = HashMap<String?, ConfigValue?>()
        val json = payload as JSONObject
        val keys = json.keys()
        while (keys.hasNext()) {
            val str = keys.next() as String?
            try {
                val optJSONObject = (payload as JSONObject).optJSONObject(str) ?: continue
                val opt = optJSONObject.opt("v")
                // "c" equal to 0 gives false and any other value gives true.
                val z = if (optJSONObject.getInt("c") == 0) false else true
                map[str] = ConfigValue(opt, z)
            } catch (e: Exception) {
                val level = RemoteConfig.LEVEL
                RemoteConfigLogger.instance.logger.error(
                    "[RemoteConfigValueStore] Got JSON exception while calling 'getAllValues': $e",
                    null
                )
            }
        }
        return map
    }

    fun setException(exception: Exception?) {
        // flag makes this one-shot per helper: later calls return at once.
        if (flag) {
            return
        }
        flag = true
        val lock = (payload as SyncTask).result
        // Under the result's monitor, the exception is stored only if the result is not already
        // marked done, and then every thread waiting on that monitor is woken.
        synchronized(lock) {
            if (!lock.flag) {
                lock.flag = true
                lock.payload = exception
                (lock as java.lang.Object).notifyAll()
            }
        }
    }

    override fun closeMenu(menu: MenuModel?, z: Boolean) {
        // flag guards against re-entry while the menu closes. A nested closeMenu from dismiss or
        // onPanelClosed is ignored, and flag is cleared only after the window callback has run.
        if (!flag) {
            flag = true
            val controller = payload as ActionBarController
            val menuView: ActionMenuView? = controller.decorToolbar.toolbar.menuView
            if (menuView != null) {
                // The overflow menu is hidden and any showing overflow popup dismissed before the
                // window callback learns that panel 108 closed.
                val presenter = menuView.t
                if (presenter != null) {
                    presenter.hideOverflowMenu()
                    val popupHelper = presenter.overflowPopup
                    if (popupHelper != null && popupHelper.isShowing()) {
                        popupHelper.menuPopup.dismiss()
                    }
                }
            }
            controller.windowCallback.onPanelClosed(108, menu)
            flag = false
        }
    }
}
