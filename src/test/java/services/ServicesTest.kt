/*
 * Checks a set of app helpers and service bridges under Robolectric, each test building what it
 * needs from the application context. Several tests stand in for remote services with a Binder
 * subclass whose onTransact either reads the parcel back in the order the proxy wrote it or writes
 * a fixed reply. Where a bind is needed, that binder is registered through the shadow application
 * so bindService resolves to it. The main looper is idled wherever a result is posted rather than
 * delivered at once. The test that goes through Flutter clears FlutterEngineCache before building
 * MainActivity, so "defaultEngine" is the fresh engine.
 */
package services

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Binder
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import androidx.work.impl.constraints.ConstraintListener
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.amani.helpers.ColorMath
import app.dorralix.FocalData
import app.media.base.ObservableBase
import app.rx.ActionDisposable
import app.ui.custom.FocalCropTransformation
import app.utils.createShareIntent
import app.utils.parseMediaType
import app.utils.parseMediaTypeOrNull
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPoolAdapter
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.google.crypto.tink.CleartextKeysetHandle
import com.google.crypto.tink.KeyTemplates
import com.google.crypto.tink.KeysetHandle
import com.google.crypto.tink.Mac
import com.google.crypto.tink.PrimitiveSet
import com.google.crypto.tink.Registry
import com.google.crypto.tink.mac.MacConfig
import crypto.mac.MacKeyManager
import inappreview.InAppReviewServiceProxy
import inappreview.ReviewClient
import inappreview.ServiceConnectionImpl
import inappreview.TaskRunnable
import io.reactivex.Single
import io.reactivex.observers.TestObserver
import java.security.GeneralSecurityException
import net.sydalia.NetworkStateTracker
import android.content.ComponentName
import reviewcallback.ReviewCallback
import com.synomex.toggmobile.FlutterSide
import com.synomex.toggmobile.MainActivity
import io.flutter.embedding.engine.FlutterEngineCache
import tasks.TaskCompleter
import vending.InAppReviewStoreService
import network.NetworkState
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
class ServicesTest {
    /**
     * This is the Robolectric application, which Robolectric sets up again for each test.
     */
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun shareIntentMediaTypesAndColorBlend() {
        // The intent is expected to be an ACTION_SEND of text/plain aimed only at the given
        // package.
        val intent = createShareIntent("com.example.chat")
        assertEquals(Intent.ACTION_SEND, intent.action)
        assertEquals("text/plain", intent.type)
        assertEquals("com.example.chat", intent.`package`)
        // Parsing lowercases "Text" to "text" and strips both the single quotes around utf-8 and
        // the double quotes around "a b", keeping its inner space. parameterNamesAndValues is a
        // flat name, value, name, value array.
        val type = "Text/HTML; charset='utf-8'; q=\"a b\"".parseMediaType()
        assertEquals("text", type.type)
        assertArrayEquals(arrayOf("charset", "utf-8", "q", "a b"), type.parameterNamesAndValues)
        // A parameter with an empty name makes the whole type unparsable, so the OrNull variant
        // returns null.
        assertNull("text/html; =x".parseMediaTypeOrNull())
        // Half way from black to white in linear light is sRGB 188.
        assertEquals(0xFFBCBCBC.toInt(), ColorMath.interpolateColor(0.5f, 0xFF000000.toInt(), -1))
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun focalCropKeepsTheFocalPointInView() {
        // The 200x100 source has red in columns 0 to 99 and blue in columns 100 to 199, so any
        // crop offset shows up as a colour change.
        val source = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888)
        for (x in 0 until 200) for (y in 0 until 100) source.setPixel(x, y, if (x < 100) Color.RED else Color.BLUE)
        // Each crop asks for 100x100 from the 200x100 source, and get() returns the resulting
        // bitmap.
        fun crop(focal: FocalData?) = FocalCropTransformation(focal)
            .transform(context, BitmapResource(source, BitmapPoolAdapter()), 100, 100).get()
        // With no focal data the crop is centred on columns 50 to 149, so output x 10 maps to
        // source x 60 (red) and x 90 maps to 140 (blue).
        val centred = crop(null)
        assertEquals(Color.RED, centred.getPixel(10, 50))
        assertEquals(Color.BLUE, centred.getPixel(90, 50))
        // A focal point near the right edge shifts the crop as far right as the image allows.
        val right = crop(FocalData(focalX = 90f))
        // Output x 10 being blue means the crop's left edge now lies in the blue half, at column
        // 100 or beyond.
        assertEquals(Color.BLUE, right.getPixel(10, 50))
    }

    @Test
    fun lostNetworkReachesTheConstraintListeners() {
        // The executor runs each task on the calling thread, so tracker work happens inline
        // instead of on a background thread.
        val tracker = NetworkStateTracker(context, WorkManagerTaskExecutor { it.run() })
        val heard = mutableListOf<NetworkState>()
        tracker.addListener(object : ConstraintListener<NetworkState> {
            override fun onConstraintChanged(newValue: NetworkState) {
                heard.add(newValue)
            }
        })
        // Exactly one value has arrived right after addListener, so adding a listener delivers the
        // current state at once; Robolectric's default active network makes it connected.
        assertEquals(true, heard.single().isConnected)
        val manager = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(manager).setActiveNetworkInfo(null)
        // single() also asserts that the tracker registered exactly one network callback.
        shadowOf(manager).networkCallbacks.single().onLost(manager.activeNetwork ?: return)
        // The lost-network update is posted, so the main looper must be idled before the last
        // value can be read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(false, heard.last().isConnected)
    }

    @Test
    fun reviewRequestGoesOutAsOneWayTransaction() {
        var seen: List<Any?>? = null
        val service = object : Binder() {
            // The reads must follow the proxy's write order: interface token, package name, an int
            // 1 marking that a bundle follows, the bundle itself, and the callback binder.
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                data.enforceInterface("com.google.android.play.core.inappreview.protocol.IInAppReviewService")
                val pkg = data.readString()
                val present = data.readInt()
                val bundle = Bundle.CREATOR.createFromParcel(data)
                seen = listOf(code, flags, reply, pkg, present, bundle.getString("k"), data.readStrongBinder())
                return true
            }
        }
        val callback = ReviewCallback(TaskCompleter())
        val request = Bundle().apply { putString("k", "v") }
        InAppReviewServiceProxy(service).requestReview("com.synomex.toggmobile", request, callback)
        // Code 2 with FLAG_ONEWAY and a null reply parcel shows that the request expects no answer
        // over this transaction; the callback binder carries the result back.
        assertEquals(listOf(2, IBinder.FLAG_ONEWAY, null, "com.synomex.toggmobile", 1, "v", callback), seen)
        // Work posted for the service hands what it throws to its completer.
        val completer = TaskCompleter()
        // run() catches what execute() throws and sets it as the exception of the completer's
        // task, instead of letting it escape.
        object : TaskRunnable(completer) {
            override fun execute() = throw IllegalStateException("unbound")
        }.run()
        assertEquals("unbound", completer.task.exception?.message)
    }

    // From the start: the review plugin's request binds the store's review service through the
    // review client, answers once the store hands the flow back, and unbinds; no store fails it.
    @Test
    fun reviewRequestFromTheFlutterSideBindsTheStoreServiceAndAnswers() {
        val store = org.robolectric.Robolectric.setupService(InAppReviewStoreService::class.java)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Binding ReviewClient.SERVICE_INTENT now resolves to the store service's own binder, so
        // the request travels the real bind path.
        app.setComponentNameAndServiceForBindServiceForIntent(ReviewClient.SERVICE_INTENT,
            ComponentName("com.android.vending", "InAppReviewService"), store.onBind(null))
        FlutterEngineCache.getInstance().clear()
        org.robolectric.Robolectric.buildActivity(MainActivity::class.java).setup()
        val flutter = FlutterSide(FlutterEngineCache.getInstance().get("defaultEngine")!!)
        assertEquals("success" to null, flutter.call("dev.britannio.in_app_review", "requestReview", wait = true))
        // The store records the package name of each request it receives, and exactly one request
        // is expected here.
        assertEquals(listOf(context.packageName), store.requests)
        // The last request done, the service is unbound.
        repeat(500) { if (app.unboundServiceConnections.isEmpty()) Thread.sleep(5) }
        assertEquals(ServiceConnectionImpl::class.java, app.unboundServiceConnections.single().javaClass)
        // A store that can't be bound fails the request.
        app.declareActionUnbindable(ReviewClient.SERVICE_INTENT.action)
        // A failed bind answers with error code "error" instead of hanging the call.
        assertEquals("error" to "error", flutter.call("dev.britannio.in_app_review", "requestReview", wait = true))
    }

    @Test
    fun openCvManagerPathReportsAMissingOrTooOldEngine() {
        val statuses = mutableListOf<Int>()
        // Overriding showOpenCvLoadError lets the test collect each status code the load path
        // reports, in order.
        val callback = object : ObservableBase<Any?>(context, 0) {
            override fun showOpenCvLoadError(status: Int) { statuses.add(status) }
        }
        // No Manager app: the bound connection gets no engine, reported as 2 (market error).
        org.opencv.android.a_2.a(context, callback)
        shadowOf(Looper.getMainLooper()).idle()
        // Any transaction on this binder is answered with no exception and an int 1, which is
        // below the version 2 that the comment further down names.
        val engine = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                reply!!.writeNoException()
                reply.writeInt(1)
                return true
            }
        }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        app.setComponentNameAndServiceForBindServiceForIntent(Intent("org.opencv.engine.BIND").setPackage("org.opencv.engine"),
            ComponentName("org.opencv.engine", "Engine"), engine)
        // An engine older than version 2 ends with status 4, after the connection is unbound.
        org.opencv.android.a_2.a(context, callback)
        shadowOf(Looper.getMainLooper()).idle()
        // The 2 comes from the first call, with no engine bound, and the 4 from the second call,
        // against the old engine.
        assertEquals(listOf(2, 4), statuses)
        // By this point exactly one connection has been unbound.
        assertEquals(ServiceConnectionImpl::class.java, app.unboundServiceConnections.single().javaClass)
    }

    @Test
    fun reviewServiceDeathFailsWaitingRequestsOnce() {
        val manager = ReviewClient(context).manager
        val waiting = TaskCompleter()
        // The same completer is queued both as a pending task and as a pending completer, so the
        // death handling sees it twice.
        manager.pendingTasks.add(object : TaskRunnable(waiting) { override fun execute() = Unit })
        manager.pendingCompleters.add(waiting)
        manager.deathRecipient.binderDied()
        // The failure message names the review service class followed by "Binder has died."
        assertEquals("com.google.android.finsky.inappreviewservice.InAppReviewService : Binder has died.", waiting.task.exception?.message)
        // Both queues are emptied by binderDied.
        assertEquals(0, manager.pendingTasks.size + manager.pendingCompleters.size)
    }

    @Test
    fun finallyActionRunsOnceAfterTheValue() {
        var runs = 0
        val observer = TestObserver<Int>()
        val wrapper = ActionDisposable(observer) { runs++ }
        Single.just(5).subscribe(wrapper)
        wrapper.dispose()
        observer.assertValue(5)
        // The action runs once in total, even though the wrapper both delivered a success and was
        // disposed afterwards.
        assertEquals(1, runs)
    }

    @Test
    fun wrappedMacTagsWithThePrimaryPrefixAndChecksTags() {
        MacConfig.register()
        val key = CleartextKeysetHandle.getKeyset(
            KeysetHandle.generateNew(KeyTemplates.get("HMAC_SHA256_128BITTAG"))
        ).getKey(0)
        val raw = Registry.getPrimitive(key.keyData, Mac::class.java)
        // The raw HMAC is registered as the primary primitive together with its key, so the
        // wrapped Mac prefixes its tags with that key's output prefix.
        val set = PrimitiveSet.newBuilder(Mac::class.java).addPrimaryPrimitive(raw, key).build()
        val mac = MacKeyManager.INSTANCE.wrap(set) as Mac
        val data = "payload".toByteArray()
        val tag = mac.computeMac(data)
        // The tag is a 5-byte Tink output prefix (one version byte and a 4-byte key id) plus the
        // 16-byte HMAC truncated to 128 bits.
        assertEquals(5 + 16, tag.size)
        mac.verifyMac(tag, data)
        // Changing only the last byte keeps the prefix intact, so verification reaches the HMAC
        // comparison and must fail there.
        tag[tag.size - 1] = (tag.last() + 1).toByte()
        assertThrows(GeneralSecurityException::class.java) { mac.verifyMac(tag, data) }
        // The prefix alone, with no HMAC bytes after it, must also be rejected.
        assertThrows(GeneralSecurityException::class.java) { mac.verifyMac(tag.copyOf(5), data) }
    }
}
