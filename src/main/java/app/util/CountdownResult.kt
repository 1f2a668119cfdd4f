/*
 * Puts three loosely typed fields, payload, detail and time, in one class whose role depends on
 * the constructor used. As an RxJava Consumer it emits a CompletableTimer. As a countdown it fills
 * detail's template with the seconds left until time. As a route summary it describes a cost map.
 * As a CameraCaptureResult it forwards to a wrapped result. Methods cast the fields to what their
 * matching constructor stored, so using an object in another role can fail those casts.
 */
package app.util

import android.os.Parcel
import androidx.camera.core.impl.CameraCaptureMetaData
import androidx.camera.core.impl.CameraCaptureResult
import androidx.camera.core.impl.TagBundle
import app.common.ValueSupplier
import app.countdown.TimeParts
import app.countdown.TimeToken
import app.helpers.TimeText
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.internal.operators.completable.CompletableTimer as q_2
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import unnamed.LabelTransform

class CountdownResult : CameraCaptureResult, Consumer<Disposable?> {
    @JvmField
    val payload: Any?
    @JvmField
    val detail: Any?
    @JvmField
    val time: Long

    /**
     * The incoming Disposable is unused. Each call emits onto payload's e a new timer of time
     * units of detail's TimeUnit, on the computation scheduler.
     */
    override fun accept(value: Disposable?) {
        val sink = (payload as qd.A_2).e
        val scheduler = Schedulers.computation()
        val delay = time
        val unit = detail as TimeUnit?
        sink.onNext(q_2(delay, unit, scheduler))
    }

    /** Fills the placeholders of [detail] with the time left until [time], given in epoch seconds. */
    fun formatCountdown(): String? {
        val timePointNow: Long = (System.currentTimeMillis() / 1000).toInt().toLong()
        val expiresAt = time
        var all: TimeParts? = null
        // If the deadline is now or past, all stays null and zeros are used. Example: 93784
        // seconds left gives 1 day, 2 hours, 3 minutes and 4 seconds.
        if (timePointNow < expiresAt) {
            val remaining = expiresAt - timePointNow
            all = TimeParts(
                remaining / 86400L,
                remaining % 86400L / 3600L,
                remaining % 3600L / 60L,
                remaining % 60L
            )
        }
        val statement: TimeParts = all ?: TimeParts(0L, 0L, 0L, 0L)
        // Without a template, the TimeParts default text is returned.
        var valueStatus: String = detail as String? ?: return statement.defaultText()
        @Suppress("UNCHECKED_CAST")
        val value = (payload as Lazy<*>).value as Set<TimeToken>? ?: return statement.defaultText()
        // Tokens are handled in the set's iteration order. Branches that return early discard
        // replacements already made.
        for (token in value) {
            val days = statement.days
            val minutes = statement.minutes
            var seconds = statement.seconds
            // Dispatch is by ordinal, so reordering TimeToken's constants changes which branch a
            // token takes.
            when (token.ordinal) {
                0 -> {
                    if (days == 0L) {
                        return statement.defaultText()
                    }
                    valueStatus = valueStatus.replace(token.placeholder, days.toString())
                }
                1 -> {
                    val hours = statement.hoursFor(value)
                    // With no DAY token and under an hour left, the whole result becomes padded
                    // minutes:seconds, dropping the template.
                    if (!value.contains(TimeToken.DAY) && hours == 0L) {
                        return TimeText.pad(minutes) + ":" + TimeText.pad(seconds)
                    }
                    valueStatus = valueStatus.replace(token.placeholder, hours.toString())
                }
                2 -> {
                    val totalMinutes = statement.minutesFor(value)
                    valueStatus = valueStatus.replace(token.placeholder, totalMinutes.toString())
                }
                3 -> {
                    // Larger units missing from the format are folded into the seconds.
                    if (!value.contains(TimeToken.MINUTE)) {
                        // Example with 1 day, 2 h, 3 min, 4 s and only a seconds token:
                        // 3*60+4=184, then plus 7200 gives 7384, then plus 86400 gives 93784.
                        seconds = minutes * 60 + seconds
                        if (!value.contains(TimeToken.HOUR)) {
                            seconds = statement.hours * 60 * 60 + seconds
                            if (!value.contains(TimeToken.DAY)) {
                                seconds += days * 24 * 60 * 60
                            }
                        }
                    }
                    valueStatus = valueStatus.replace(token.placeholder, seconds.toString())
                }
                // Ordinals 4 to 6 replace the token with a clock-style string of padded parts,
                // taking hours and minutes from hoursFor and minutesFor with the same token set.
                4 -> {
                    val hours = statement.hoursFor(value)
                    valueStatus = valueStatus.replace(
                        token.placeholder,
                        TimeText.pad(hours) + ":" + TimeText.pad(minutes) + ":" + TimeText.pad(seconds)
                    )
                }
                5 -> {
                    val hours = statement.hoursFor(value)
                    valueStatus = valueStatus.replace(
                        token.placeholder,
                        TimeText.pad(hours) + ":" + TimeText.pad(minutes)
                    )
                }
                6 -> {
                    val totalMinutes = statement.minutesFor(value)
                    valueStatus = valueStatus.replace(
                        token.placeholder,
                        TimeText.pad(totalMinutes) + ":" + TimeText.pad(seconds)
                    )
                }
            }
        }
        // Placeholders of tokens not in the set are left in the text unchanged.
        return valueStatus
    }

    /**
     * Reads payload as the cost map from the route constructor. One entry gives "key value", so
     * toll mapped to 2.5 gives "toll 2.5". More entries join only the keys, each mapped by
     * LabelTransform(2), with the default comma separator. An empty map gives "".
     */
    fun describeCosts(): String {
        val costs = payload as Map<*, *>
        val size = costs.keys.size
        if (size != 0) {
            val text: String = if (size != 1) {
                costs.keys.toList().joinToString(transform = LabelTransform(2))
            } else {
                val first = costs.keys.toList().first()
                val firstValue = costs.values.toList().first()
                "$first $firstValue"
            }
            return text
        }
        return ""
    }

    /**
     * Countdown form: label is the template and expiresAt the epoch-second deadline. payload is
     * computed by ValueSupplier with this object on first read, not during construction.
     */
    constructor(label: String?, expiresAt: Long) {
        this.detail = label
        this.time = expiresAt
        this.payload = lazy(ValueSupplier(this, 2))
    }

    constructor(routeMap: Map<*, *>) {
        // "target" and "mode" are only required to be present as strings.
        val target = routeMap["target"] as String
        val mode = routeMap["mode"] as String
        // duration must be a boxed Int, and distance and the two keys above must be Strings; a
        // missing key or other type fails the cast.
        this.time = (routeMap["duration"] as Int).toLong()
        this.detail = routeMap["distance"] as String
        // Each cost key must be a String and each value a Double, so an Int value fails the cast.
        // toMap keeps the entries in the source map's iteration order.
        val costs = routeMap["costs"] as Map<*, *>
        val list = ArrayList<Pair<String, Double>>(costs.size)
        for (entry in costs.entries) {
            list.add(Pair(entry.key as String, entry.value as Double))
        }
        this.payload = list.toMap()
    }

    /**
     * Timer form: accept reads its target from payload and its TimeUnit from detail, with the
     * delay fixed at 20.
     */
    constructor(target: qd.A_2?, unit: TimeUnit?) {
        this.payload = target
        this.time = 20L
        this.detail = unit
    }

    /**
     * Camera form: target's states are forwarded. The bundle becomes the tag bundle, and
     * sensorRotation is stored as time, which getTimestamp returns when target is null.
     */
    constructor(target: CameraCaptureResult?, cameraInfoInternal: TagBundle?, sensorRotation: Long) {
        this.detail = target
        this.payload = cameraInfoInternal
        this.time = sensorRotation
    }

    /**
     * Reads, in this order, an int length, that many bytes, a string and a long, so the writer
     * must use the same order. A null string throws.
     */
    constructor(parcel: Parcel) {
        val bytes = ByteArray(parcel.readInt())
        this.payload = bytes
        parcel.readByteArray(bytes)
        this.detail = parcel.readString()!!
        this.time = parcel.readLong()
    }

    override fun getAeState(): CameraCaptureMetaData.AeState {
        // Each state and mode getter returns UNKNOWN when no wrapped result is held.
        return (this.detail as CameraCaptureResult?)?.aeState ?: CameraCaptureMetaData.AeState.UNKNOWN
    }

    override fun getAfState(): CameraCaptureMetaData.AfState {
        return (this.detail as CameraCaptureResult?)?.afState ?: CameraCaptureMetaData.AfState.UNKNOWN
    }

    override fun getTagBundle(): TagBundle {
        // Fails the cast unless payload is a non-null TagBundle, as the camera constructor may
        // store.
        return this.payload as TagBundle
    }

    override fun getTimestamp(): Long {
        // A wrapped result's timestamp takes precedence. Otherwise time is used, and -1 there
        // means none is available.
        val target = this.detail as CameraCaptureResult?
        if (target != null) {
            return target.timestamp
        }
        val timestamp = this.time
        if (timestamp == -1L) {
            throw IllegalStateException("No timestamp is available.")
        }
        return timestamp
    }

    override fun getAwbState(): CameraCaptureMetaData.AwbState {
        return (this.detail as CameraCaptureResult?)?.awbState ?: CameraCaptureMetaData.AwbState.UNKNOWN
    }

    override fun getFlashState(): CameraCaptureMetaData.FlashState {
        return (this.detail as CameraCaptureResult?)?.flashState ?: CameraCaptureMetaData.FlashState.UNKNOWN
    }

    // The camera library's newer members, read from the wrapped result like the states above.
    override fun getAfMode(): CameraCaptureMetaData.AfMode {
        return (this.detail as CameraCaptureResult?)?.afMode ?: CameraCaptureMetaData.AfMode.UNKNOWN
    }

    override fun getAeMode(): CameraCaptureMetaData.AeMode {
        return (this.detail as CameraCaptureResult?)?.aeMode ?: CameraCaptureMetaData.AeMode.UNKNOWN
    }

    override fun getAwbMode(): CameraCaptureMetaData.AwbMode {
        return (this.detail as CameraCaptureResult?)?.awbMode ?: CameraCaptureMetaData.AwbMode.UNKNOWN
    }
}
