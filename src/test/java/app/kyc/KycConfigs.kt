package app.kyc

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.amani.helpers.CustomerSession
import com.meltenia.R
import com.meltenia.screens.kyc.view.KYCStepsActivity
import com.synomex.toggmobile.MainActivity
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodChannel
import kycserver.KycServer
import networkmanager.network.NetworkManagerClient
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** A step config as the KYC server gives it, with the rules rows' button styles for every status. */
fun stepConfig(id: Int, title: String, more: String = ""): String {
    val statuses = listOf("NOT_UPLOADED", "PENDING_REVIEW", "REJECTED", "AUTOMATICALLY_REJECTED", "PROCESSING", "APPROVED")
    val colors = statuses.joinToString(",", "{", "}") { "\"$it\":\"#333333\"" }
    val texts = statuses.joinToString(",", "{", "}") { "\"$it\":\"${it.lowercase()}\"" }
    return """{"id":$id,"title":"$title","phase":0,"buttonColor":$colors,"buttonTextColor":$colors,"buttonText":$texts$more}"""
}

/**
 * Runs the main looper until [condition] holds (10 s at most): screens, uploads and loads finish on
 * worker threads. With a [step], each turn also moves the clock that far (frames, animations).
 */
fun await(step: Duration? = null, condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!condition() && System.currentTimeMillis() < deadline) {
        if (step == null) shadowOf(Looper.getMainLooper()).idle() else shadowOf(Looper.getMainLooper()).idleFor(step)
        Thread.sleep(10)
    }
    assertTrue(condition())
}

/** The start the KYC tests share: the KYC server stand-in, MainActivity pointed at it over the channel, the KYC screen. */
abstract class KycHarness {
    val server = KycServer()
    lateinit var main: ActivityController<MainActivity>
    lateinit var kyc: ActivityController<KYCStepsActivity>

    /** The server with the user ops@example.com and that company config ([prepare] before the start), MainActivity, initNetwork. */
    fun startMain(config: String, prepare: KycServer.() -> Unit = {}) {
        FlutterEngineCache.getInstance().clear()
        CustomerSession.customerId = 0
        // androidx keeps the first test's Application in a static factory; one app per process on a device
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        val baseUrl = server.start()
        server.addUser("ops@example.com", "s3cret", 7)
        server.putConfig(7, config)
        server.prepare()
        NetworkManagerClient.masterListUrl = server.masterListUrl()
        NetworkManagerClient.templatesUrl = server.templatesUrl()
        // the system's sticky connectivity broadcast, which the KYC screen's receiver gets on registering
        RuntimeEnvironment.getApplication().sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        channel().invokeMethod("initNetwork", mapOf("baseUrl" to baseUrl))
    }

    fun channel() = MethodChannel(FlutterEngineCache.getInstance().get("defaultEngine")!!.dartExecutor.flutterSideMessenger, "app.channel.shared.data")

    /** startKycWithCredentials over the channel, and the screen it asks for run as the system does, up to its rules. */
    fun startKyc() {
        channel().invokeMethod("startKycWithCredentials", mapOf("id" to "A1", "email" to "ops@example.com", "password" to "s3cret",
            "language" to "en", "locationStatus" to false))
        kyc = Robolectric.buildActivity(KYCStepsActivity::class.java, shadowOf(main.get()).nextStartedActivityForResult.intent).setup()
        await { shown() is KycRulesFragment }
    }

    fun shown(container: Int = R.id.fragment_container): Fragment? = kyc.get().supportFragmentManager.findFragmentById(container)

    @After
    fun stopKyc() {
        if (::kyc.isInitialized) kyc.pause().stop().destroy()
        server.stop()
    }
}
