package app.kyc

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.amani.helpers.CustomerSession
import app.kyc.capture2.CaptureStepFragment
import app.ui.binding.RecyclerListBinding
import com.meltenia.R
import com.meltenia.screens.kyc.view.KYCStepsActivity
import com.synomex.toggmobile.MainActivity
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodChannel
import java.io.File
import kyc.document.selection.KycDocumentSelectionFragment
import kycserver.KycServer
import networkmanager.network.NetworkManagerClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The capture steps reached from the rules screen of KYCStepsActivity, against the KYC server stand-in. */
@RunWith(RobolectricTestRunner::class)
class KycCaptureTest {
    private val server = KycServer()
    private lateinit var kyc: ActivityController<KYCStepsActivity>

    private fun await(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(condition())
    }

    private fun shown() = kyc.get().supportFragmentManager.findFragmentById(R.id.fragment_container)

    private fun tapRow(list: RecyclerView, index: Int, id: Int) {
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        (generateSequence(list.getChildAt(index).findViewById<android.view.View>(id)) { it.parent as? android.view.View }
            .first { it.hasOnClickListeners() }).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The flow up to its rules, with one bill step of two versions. */
    private fun startOnRules() {
        FlutterEngineCache.getInstance().clear()
        CustomerSession.customerId = 0
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        val baseUrl = server.start()
        server.addUser("ops@example.com", "s3cret", 7)
        server.putConfig(7, """{"general_configs":{"appFontColor":"#111111","topBarFontColor":"#222222","appBackground":"#FFFFFF",
            "primaryButtonBackgroundColor":"#2E7D32","primaryButtonTextColor":"#FFFFFF","secondaryButtonTextColor":"#2E7D32",
            "secondaryButtonBorderColor":"#2E7D32"},
            "step_configs":[${stepConfig(1, "Utility bill", ""","documentSelectionTitle":"Pick a bill","documents":[{"id":"IB",
            "versions":[{"title":"Electricity","type":"XXX_IB_0","nfc":false,"manualTextEntry":false,"steps":[{"captureTitle":"Your bill"}]},
            {"title":"Water","type":"XXX_IB_1","nfc":false,"manualTextEntry":false,"steps":[{"captureTitle":"Your bill"}]}]}]""")}]}""")
        NetworkManagerClient.masterListUrl = server.masterListUrl()
        RuntimeEnvironment.getApplication().sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val channel = MethodChannel(FlutterEngineCache.getInstance().get("defaultEngine")!!.dartExecutor.flutterSideMessenger, "app.channel.shared.data")
        channel.invokeMethod("initNetwork", mapOf("baseUrl" to baseUrl))
        channel.invokeMethod("startKycWithCredentials", mapOf("id" to "A1", "email" to "ops@example.com", "password" to "s3cret",
            "language" to "en", "locationStatus" to false))
        kyc = Robolectric.buildActivity(KYCStepsActivity::class.java, shadowOf(main.get()).nextStartedActivityForResult.intent).setup()
        await { shown() is KycRulesFragment }
    }

    @After
    fun stop() {
        kyc.pause().stop().destroy()
        server.stop()
    }

    @Test
    fun aBillRowOpensTheDocumentChoiceWhoseVersionOpensTheCaptureStepWhosePickedPdfIsUploaded() {
        startOnRules()
        tapRow(((shown() as KycRulesFragment).binding as RecyclerListBinding).recyclerView, 0, R.id.button_label)
        val choice = shown() as KycDocumentSelectionFragment
        tapRow(choice.getBinding().documentList, 1, R.id.document_title)
        val capture = shown() as CaptureStepFragment
        assertEquals("XXX_IB_1", capture.version!!.type)
        // J28's PDF button asks the system's picker for a PDF; the picked file goes to the server
        capture.binding.captureButton.performClick()
        val pick = generateSequence { shadowOf(kyc.get()).nextStartedActivityForResult }.first { it.intent.action != null && it.intent.type != null }
        assertEquals(listOf(Intent.ACTION_GET_CONTENT, "application/pdf"), listOf(pick.intent.action, pick.intent.type))
        val pdf = File.createTempFile("bill", ".pdf").apply { writeText("%PDF-1.4 bill") }
        shadowOf(kyc.get()).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(pdf)))
        await { server.uploads.size == 1 }
        assertTrue(server.uploads[0].values.any { it.contains("%PDF-1.4 bill") })
    }
}
