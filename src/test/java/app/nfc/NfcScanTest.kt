/*
 * Robolectric tests of the NFC chip read, using a shadowed IsoDep that answers as a fake passport
 * chip. nfcScreen starts the flow the way the Flutter side does, waits for the rules screen, then
 * starts NFCScanActivity for request code 2 with a chosen version. read presents a chip built from
 * the same document data, waits for the scan screen to finish, and hands its result to the KYC
 * activity, which then uploads it. The tests cover a failed key followed by a good read with an
 * NFC-only upload, and the document multipart upload used when OCR is on.
 */
package app.nfc

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import androidx.lifecycle.ViewModelProvider
import app.amani.helpers.CustomerSession
import app.kyc.KycRulesFragment
import app.kyc.await
import app.kyc.stepConfig
import com.google.gson.Gson
import com.meltenia.R
import com.meltenia.screens.kyc.view.KYCStepsActivity
import com.meltenia.screens.nfc.view.NFCScanActivity
import com.synomex.toggmobile.MainActivity
import com.synomex.toggmobile.NfcChips
import datamanager.model.config.Version
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.plugin.common.MethodChannel
import kycserver.KycServer
import networkmanager.network.NetworkManagerClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNfcAdapter

// The chip read started as the check screen starts it, BAC with the flow's document data
// (an 8-character number, padded in the key as the machine-readable zone pads it),
// the portrait handed back to the KYC screen, which uploads it (NFC-only version).
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [NfcChips.ChipIsoDep::class])
class NfcScanTest {
    /**
     * Each test gets a new server instance, and stop() shuts it down after the test.
     */
    private val server = KycServer()
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.stop()

    /** Starts the flow from the channel, then the NFC screen as CheckIdFragment.startNfcScan does. */
    private fun nfcScreen(versionJson: String): Pair<ActivityController<KYCStepsActivity>, ActivityController<NFCScanActivity>> {
        // Process-wide state left over from earlier tests is reset: the engine cache, the customer
        // id, and the view model factory's private static _instance, which is cleared through
        // reflection.
        FlutterEngineCache.getInstance().clear()
        CustomerSession.customerId = 0
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
        // The scan screen sees NFC hardware as present.
        ShadowNfcAdapter.setNfcHardwareExists(true)
        val baseUrl = server.start()
        // The config is stored under 7, the same number the token below is issued for, and holds
        // one step with id 1.
        server.putConfig(7, """{"general_configs":{},"step_configs":[${stepConfig(1, "ID card")}]}""")
        NetworkManagerClient.masterListUrl = server.masterListUrl()
        // The connectivity broadcast is sticky, so receivers that register later still get it.
        app.sendStickyBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val channel = MethodChannel(FlutterEngineCache.getInstance().get("defaultEngine")!!.dartExecutor.flutterSideMessenger, "app.channel.shared.data")
        channel.invokeMethod("initNetwork", mapOf("baseUrl" to baseUrl))
        // The document data the chip key is built from: number P5521093, and birth and expiry
        // dates in YYMMDD form.
        channel.invokeMethod("startKycSteps", mapOf("id" to "A1", "token" to server.issueToken(7, 1), "locationStatus" to false, "passportNumber" to "P5521093", "dateOfBirth" to "900101", "dateOfExpire" to "300101"))
        // The KYC activity is built from the intent that MainActivity started for a result.
        val kyc = Robolectric.buildActivity(KYCStepsActivity::class.java, shadowOf(main.get()).nextStartedActivityForResult.intent).setup()
        await { kyc.get().supportFragmentManager.findFragmentById(R.id.fragment_container) is KycRulesFragment }
        val version = Gson().fromJson(versionJson, Version::class.java)
        // The extras match what the check screen passes, and request code 2 is what ties the
        // result back to the KYC screen.
        kyc.get().startActivityForResult(Intent(kyc.get(), NFCScanActivity::class.java).putExtra("FROM_PREVIEW_VIEW", true)
            .putExtra("step_config_id", 1).putExtra("versionb_list", version).putExtra("from_document_cropper", "false"), 2)
        val started = shadowOf(kyc.get()).nextStartedActivityForResult
        assertEquals(2, started.requestCode)
        return kyc to Robolectric.buildActivity(NFCScanActivity::class.java, started.intent).setup()
    }

    /** Holds the chip to the phone until the screen finishes, then hands its result to the KYC screen. */
    private fun read(kyc: ActivityController<KYCStepsActivity>, nfc: ActivityController<NFCScanActivity>): Intent {
        // The chip's document data matches the flow's exactly, so the key fits; 48 and 64 come
        // back as the portrait's width and height.
        NfcChips.chip = NfcChips.passport("P5521093", "900101", "300101", 48, 64)
        nfc.newIntent(NfcChips.tagIntent())
        // The scan screen finishes only after a successful read, so the wait ends there.
        await { nfc.get().isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(nfc.get()).resultCode)
        // The result is delivered to the KYC activity as the answer to the intent it started, so
        // the KYC activity goes on to upload it.
        shadowOf(kyc.get()).receiveResult(nfc.intent, Activity.RESULT_OK, shadowOf(nfc.get()).resultIntent)
        return shadowOf(nfc.get()).resultIntent
    }

    @Test
    fun aWrongKeyIsReportedThenTheChipIsReadAndItsPortraitUploaded() {
        val (kyc, nfc) = nfcScreen("""{"type":"ID","nfcOnly":true,"nfcFailed":"Chip not read"}""")
        // The birth date 900102 differs from the flow's 900101, so the key built from the flow's
        // data does not open this chip.
        NfcChips.chip = NfcChips.passport("P5521093", "900102", "300101", 48, 64)
        nfc.newIntent(NfcChips.tagIntent())
        await { nfc.get().findViewById<android.widget.TextView>(R.id.status_text).text == "Chip not read" }
        // A failed read leaves the screen open for another attempt.
        assertFalse(nfc.get().isFinishing)

        val result = read(kyc, nfc)
        // After one failed read and one good read, the result reports success, the 48x64 portrait
        // and attempt 1.
        assertEquals(listOf(true, 48, 64, 1), listOf(result.getBooleanExtra("NFC_STATUS", false),
            result.getIntExtra("width", 0), result.getIntExtra("height", 0), result.getIntExtra("nfcCurrentAttempt", 0)))
        // The upload runs in the background, so the test polls the server's log of requests.
        await { server.requests.any { it.startsWith("POST /api/v1/customer/1/nfc") } }
        // the chip's portrait, as the NFC-only upload sends it (a JSON text inside the JSON body)
        assertTrue(server.requests.first { "/nfc" in it }.contains("""{\"photo\":{\"height\":64,\"width\":48,\"base64\":\"data:image\\/jpeg;base64,\\/9j"""))
    }

    @Test
    fun withOcrTheChipGoesInTheDocumentMultipart() {
        // With nfcOnly false, the chip data travels in the document upload instead of the NFC
        // endpoint.
        val (kyc, nfc) = nfcScreen("""{"type":"ID","nfcOnly":false}""")
        read(kyc, nfc)
        await { server.uploads.isNotEmpty() }
        val upload = server.uploads[0]
        // The form fields come from the version's type, customer 1 and attempt 0.
        assertEquals(listOf("ID", "1", "0"), listOf("type", "customer_id", "attempt").map { upload[it] })
        // The nfc part carries the chip's data as JSON, including the portrait width of 48.
        assertTrue(upload["nfc"]!!.contains("\"width\":48"))
    }
}
