/*
 * Adapts one held object, ctx, to many callback interfaces and facade methods; the role in use
 * decides what ctx must be, and a wrong pairing fails with ClassCastException at the cast. The
 * facade methods for ratings, attribution, user profile and device ID take the module's own lock
 * before delegating, so each call runs apart from any other code that holds that lock. Other
 * members expose content-info fields, report child and parent edges to a list layout, parse
 * streamed XML manifests, apply window insets, match GATT descriptor events and handle settings at
 * startup. Apart from the int constructor, type is used only by toString.
 */
package app.runtime

import android.app.Activity
import android.bluetooth.BluetoothGattDescriptor
import android.content.ClipData
import android.net.Uri
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.inputmethod.InputContentInfo
import androidx.media3.common.ParserException
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.o
import async.AsyncResult
import async.ResultContinuation
import asyncutil.Results
import bridge.ChannelPlugin
import bridge.RatingWidgetCallback
import bridge.StarRatingCallback
import buffers.ObjectPool
import clock.TimeProvider
import concurrent.TaskScheduler
import connections.IdleConnectionPool
import core.ControllerHolder
import androidx.media3.datasource.DataSourceInputStream as DataSourceStream
import defaults.FallbackTransform
import deviceid.DeviceIdStore
import filter.Matcher
import gattevents.DescriptorEvent
import java.io.IOException
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.concurrent.TimeUnit
import listlayout.BoundsCallback
import listlayout.ListLayoutManager
import listlayout.ListLayoutParams
import loader.LoadCallback
import androidx.media3.exoplayer.upstream.Loader.LoadErrorAction as LoadErrorDecision
import loader.LoadTask
import androidx.media3.exoplayer.upstream.Loader as ResourceLoader
import loader.StreamParser
import manifest.ManifestReader
import manifest.StreamManifest
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory
import reports.ReportController
import settings.AppSettings
import settings.SettingsTransform
import source.PreparingPeriod
import ui.InsetPanel
import versioned.CurrentTransform
import viewsupport.ContentInfoAccess
import viewsupport.InsetsListener
import viewsupport.InsetsSnapshot

/**
 * Adapter whose role is selected by [type]; each role works on the object held in [ctx].
 */
class ActionAdapter(var ctx: Any?, val type: Int) :
    ResultContinuation,
    RemoteConfigCallback,
    LoadCallback,
    ContentInfoAccess,
    com.google.android.gms.common.internal.d,
    StreamParser,
    InsetsListener,
    Matcher,
    BoundsCallback {
    /**
     * Fills ctx from the type code: 18 leaves it null, 11 builds an idle-connection pool on the
     * shared scheduler with minute units, 16 creates a pull-parser factory, 20 an empty
     * insertion-ordered set, and any other code an ObjectPool(5, 1).
     */
    constructor(t: Int) : this(null, t) {
        when (t) {
            18 -> { }
            11 -> this.ctx = IdleConnectionPool(TaskScheduler.instance, TimeUnit.MINUTES)
            16 -> {
                this.ctx = try {
                    XmlPullParserFactory.newInstance()
                } catch (e: XmlPullParserException) {
                    throw RuntimeException("Couldn't create XmlPullParserFactory instance", e)
                }
            }
            20 -> this.ctx = LinkedHashSet<Any>()
            else -> this.ctx = ObjectPool(5, 1)
        }
    }

    /**
     * The argument is cast to InputContentInfo? right away, so any other non-null argument fails
     * here instead of at first use.
     */
    constructor(info: Any?) : this(info as InputContentInfo?, 23)

    /**
     * Type 12 marks a content-info wrapper, and toString depends on it.
     */
    constructor(content: ContentInfo) : this(content, 12)

    fun presentRatingWidget(widgetId: String?, closeButtonText: String?, activity: Activity?, callback: RatingWidgetCallback?) {
        // Holds the ratings module's lock for the whole call, so it cannot interleave with other
        // work guarded by that lock.
        synchronized((ctx as RatingsModule).lock) {
            VisibilityMode.info("[Ratings] Calling presentRatingWidgetWithID")
            (ctx as RatingsModule).presentRatingWidget(widgetId, closeButtonText, activity, callback)
        }
    }

    fun recordCampaign(campaignType: String?, campaignData: String?) {
        synchronized((ctx as AttributionModule).lock) {
            VisibilityMode.info("[Attribution] calling 'recordCampaign'")
            (ctx as AttributionModule).recordCampaign(campaignType, campaignData)
        }
    }

    fun recordIndirectAttribution(hashMap: HashMap<*, *>?) {
        synchronized((ctx as AttributionModule).lock) {
            VisibilityMode.info("[Attribution] calling 'recordIndirectAttribution'")
            (ctx as AttributionModule).recordIndirectAttribution(hashMap)
        }
    }

    fun removeViewAt(index: Int) {
        val recycler = ctx as RecyclerView
        val childAt = recycler.getChildAt(index)
        if (childAt != null) {
            // Only an existing child gets this extra handling and has its animation cleared; the
            // recycler's removeViewAt still runs when the index has no child.
            recycler.o(childAt)
            childAt.clearAnimation()
        }
        recycler.removeViewAt(index)
    }

    fun requestPermission() {
        (ctx as InputContentInfo).requestPermission()
    }

    fun save() {
        synchronized((ctx as UserProfileModule).lock) {
            VisibilityMode.info("[UserProfile] Calling 'save'")
            (ctx as UserProfileModule).save()
        }
    }

    fun saveMax(i: Int, str: String?) {
        synchronized((ctx as UserProfileModule).lock) {
            (ctx as UserProfileModule).modify(str, i, "\$max")
        }
    }

    fun saveMin(i: Int, str: String?) {
        synchronized((ctx as UserProfileModule).lock) {
            (ctx as UserProfileModule).modify(str, i, "\$min")
        }
    }

    /**
     * Delegates to the static setId while holding the module lock.
     */
    fun setId(id: String?) {
        synchronized((ctx as DeviceIdModule).lock) {
            VisibilityMode.debug("[DeviceId] Calling 'setID'")
            DeviceIdModule.setId(ctx as DeviceIdModule, id)
        }
    }

    fun setProperties(hashMap: HashMap<*, *>?) {
        synchronized((ctx as UserProfileModule).lock) {
            VisibilityMode.info("[UserProfile] Calling 'setProperties'")
            (ctx as UserProfileModule).setProperties(hashMap)
        }
    }

    fun setProperty(key: String?, value: String?) {
        synchronized((ctx as UserProfileModule).lock) {
            VisibilityMode.info("[UserProfile] Calling 'setProperty'")
            // Wraps the single pair in a one-entry map, so one property goes through the same
            // setProperties path as many.
            val map = HashMap<String?, String?>()
            map[key] = value
            (ctx as UserProfileModule).setProperties(map)
        }
    }

    fun showStarRating(activity: Activity?, callback: StarRatingCallback?) {
        synchronized((ctx as RatingsModule).lock) {
            VisibilityMode.info("[Ratings] Calling showStarRating")
            // Shows the rating only when consent for "star-rating" is granted; otherwise the call
            // does nothing.
            if ((ctx as RatingsModule).consent.isGranted("star-rating")) {
                (ctx as RatingsModule).showStarRating(activity, callback)
            }
        }
    }

    override fun getClip(): ClipData {
        return (ctx as ContentInfo).clip
    }

    /**
     * Forwards the config string to the plugin's channel as a "remoteConfigCallback" method call.
     */
    override fun onConfigUpdated(str: String?) {
        (ctx as ChannelPlugin).channel.invokeMethod("remoteConfigCallback", str)
    }

    override fun getChildStart(view: View?): Int {
        val layoutParams = view!!.layoutParams as ListLayoutParams
        // Start edge is view top minus decoration top minus top margin; for example, top 100,
        // decoration 8 and margin 4 give 88.
        return view.top - (view.layoutParams as ListLayoutParams).decorInsets.top - layoutParams.topMargin
    }

    override fun getParentStart(): Int {
        return (ctx as ListLayoutManager).topPadding()
    }

    fun changeDeviceIdWithMerge(str: String?) {
        synchronized((ctx as DeviceIdModule).lock) {
            VisibilityMode.debug("[DeviceId] Calling 'changeDeviceIdWithMerge'")
            // A null ID is logged as an error and ignored, so the device ID stays as it was.
            str?.let {
                (ctx as DeviceIdModule).changeWithMerge(it)
            } ?: (ctx as DeviceIdModule).logger.error("[DeviceId] changeDeviceIdWithMerge, provided device ID value was 'null'. Request will be ignored", null)
        }
    }

    override fun getParentEnd(): Int {
        val manager = ctx as ListLayoutManager
        // End of the usable area is height minus bottom padding; height 1000 and padding 20 give
        // 980.
        return manager.height - manager.bottomPadding()
    }

    override fun getWrapped(): ContentInfo? {
        // Returns ctx unchanged, or null if none is held.
        return ctx as ContentInfo?
    }

    override fun getFlags(): Int {
        return (ctx as ContentInfo).flags
    }

    @Throws(IOException::class)
    override fun parse(uri: Uri, stream: DataSourceStream?): Any? {
        return try {
            // Each call makes a new parser from the shared factory; passing a null encoding leaves
            // detection to the parser.
            val newPullParser = (ctx as XmlPullParserFactory).newPullParser()
            newPullParser.setInput(stream, null as String?)
            ManifestReader(uri.toString()).parse(newPullParser) as StreamManifest
        } catch (e: XmlPullParserException) {
            // XML syntax errors are rewrapped as the media library's parser exception;
            // IOExceptions from reading pass through.
            throw ParserException.createForMalformedManifest(null, e)
        }
    }

    override fun getChildAt(index: Int): View? {
        return (ctx as ListLayoutManager).childAt(index)
    }

    override fun getSource(): Int {
        return (ctx as ContentInfo).source
    }

    override fun getChildEnd(view: View?): Int {
        val layoutParams = view!!.layoutParams as ListLayoutParams
        // End edge is view bottom plus decoration bottom plus bottom margin; bottom 300,
        // decoration 8 and margin 4 give 312.
        return view.bottom + (view.layoutParams as ListLayoutParams).decorInsets.bottom + layoutParams.bottomMargin
    }

    override fun onApplyInsets(v: View?, insets: InsetsSnapshot): InsetsSnapshot {
        // Copies the top, bottom and left insets onto the panel, then has it reapply them; the
        // insets are returned unchanged.
        val topInset = insets.insetTop()
        val panel = ctx as InsetPanel
        panel.insetTop = topInset
        panel.insetBottom = insets.insetBottom()
        panel.insetLeft = insets.insetLeft()
        panel.applyInsets()
        return insets
    }

    fun changeDeviceIdWithoutMerge(str: String?) {
        synchronized((ctx as DeviceIdModule).lock) {
            VisibilityMode.debug("[DeviceId] Calling 'changeDeviceIdWithoutMerge'")
            // Same null handling as the merge variant, but the ID is changed without merging.
            str?.let {
                (ctx as DeviceIdModule).changeWithoutMerge(it)
            } ?: (ctx as DeviceIdModule).logger.error("[DeviceId] changeDeviceIdWithoutMerge, provided device ID value was 'null'. Request will be ignored", null)
        }
    }

    override fun onLoadError(loadable: LoadTask?, elapsedMs: Long, durationMs: Long, iOException: IOException?, errorCount: Int): LoadErrorDecision {
        if (!(ctx as PreparingPeriod).released) {
            (ctx as PreparingPeriod).listener.javaClass
        }
        // Every load error gets DONT_RETRY, whatever the error count or elapsed time.
        return ResourceLoader.DONT_RETRY
    }

    fun clear() {
        synchronized((ctx as UserProfileModule).lock) {
            VisibilityMode.info("[UserProfile] Calling 'clear'")
            (ctx as UserProfileModule).clear()
        }
    }

    /**
     * Switches to temporary mode by changing, without merging, to the fixed ID
     * "CLYTemporaryDeviceID".
     */
    fun enableTemporaryIdMode() {
        synchronized((ctx as DeviceIdModule).lock) {
            VisibilityMode.info("[DeviceId] Calling 'enableTemporaryIdMode'")
            (ctx as DeviceIdModule).changeWithoutMerge("CLYTemporaryDeviceID")
        }
    }

    fun getDeviceId(): String? {
        synchronized((ctx as DeviceIdModule).lock) {
            VisibilityMode.debug("[DeviceId] Calling 'getDeviceID'")
            // The read also takes the module lock, so it never runs partway through an ID change
            // made under that lock.
            return ((ctx as DeviceIdModule).idProvider as DeviceIdStore).getId()
        }
    }

    fun getDeviceIdType(): DeviceIdType? {
        synchronized((ctx as DeviceIdModule).lock) {
            VisibilityMode.debug("[DeviceId] Calling 'getDeviceIDType'")
            // The stored type is cast to DeviceIdType; a null value passes through as null.
            return ((ctx as DeviceIdModule).idProvider as DeviceIdStore).idType as DeviceIdType?
        }
    }

    fun increment(str: String?) {
        synchronized((ctx as UserProfileModule).lock) {
            (ctx as UserProfileModule).modify(str, 1, "\$inc")
        }
    }

    override fun test(bDesc: Any?): Boolean {
        // Matches when the event's descriptor equals the descriptor held in ctx.
        return ((bDesc as DescriptorEvent).descriptor as BluetoothGattDescriptor).equals(ctx as BluetoothGattDescriptor?)
    }

    override fun toString(): String {
        return when (type) {
            // Only type 12 gets a custom form that wraps the ContentInfo's own string; other types
            // use the default.
            12 -> "ContentInfoCompat{${ctx as ContentInfo}}"
            else -> super.toString()
        }
    }

    /**
     * Completed loads need no handling here.
     */
    override fun onLoadCompleted(loadable: LoadTask?, elapsedMs: Long, durationMs: Long) {
    }

    override fun then(settings: Any?): AsyncResult? {
        // Null settings skip report sending with a warning; in both cases the returned result is
        // already complete with null.
        return if (settings as AppSettings? == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings at app startup. Cannot send cached reports", null)
            Results.completed(null)
        } else {
            val holder = ctx as ControllerHolder
            // prepare runs before reports are sent on the worker's executor; reportsHandled is
            // completed right after sendReports is called.
            ReportController.prepare(holder.controller as ReportController)
            val controller = holder.controller as ReportController
            controller.reportUploader.sendReports(controller.worker.executor, null)
            controller.reportsHandled.complete(null)
            Results.completed(null)
        }
    }

    fun incrementBy(i: Int, str: String?) {
        // Like increment but with any amount; i is passed through as given, negatives included.
        synchronized((ctx as UserProfileModule).lock) {
            (ctx as UserProfileModule).modify(str, i, "\$inc")
        }
    }

    fun multiply(i: Int, str: String?) {
        // Sends i with "$mul"; i is not checked, so 0 or a negative value is passed on as is.
        synchronized((ctx as UserProfileModule).lock) {
            (ctx as UserProfileModule).modify(str, i, "\$mul")
        }
    }

    @Throws(JSONException::class)
    fun parseSettings(json: JSONObject): AppSettings {
        // getInt throws JSONException when settings_version is missing or not a number, so the
        // fallback transform is never reached in that case.
        val i = json.getInt("settings_version")
        // Only version 3 uses the current transform; any other version is logged and handled by
        // the fallback transform.
        val transform: SettingsTransform = if (i != 3) {
            Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version $i. Using default settings values.", null)
            FallbackTransform(28)
        } else CurrentTransform(28)
        // ctx supplies the time source used while building the settings.
        return transform.buildFromJson(ctx as TimeProvider, json)
    }

    /**
     * Cancelled loads are ignored, whether or not the loader was released.
     */
    override fun onLoadCanceled(loadable: LoadTask?, elapsedMs: Long, durationMs: Long, released: Boolean) {
    }
}
