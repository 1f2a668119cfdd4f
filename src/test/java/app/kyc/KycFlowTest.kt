/*
 * Tests the two channel entry points that open KYCStepsActivity, the requests the screen makes,
 * and the result map it sends back over the channel. call() invokes a channel method and stores
 * its reply. The private startKyc overload launches the requested activity by hand, and finish()
 * waits for it to end, hands its result to MainActivity and returns the map that reply then holds.
 * So finish only works after a startKyc that came from call(). Every controller started here is
 * kept in opened and torn down after each test.
 */
package app.kyc

import android.app.Activity
import android.graphics.Rect
import android.os.Looper
import android.view.View
import app.amani.helpers.AppPreferences
import app.kyc2.ApiErrorType
import app.wrap.TaggedHolder
import com.meltenia.R
import com.meltenia.screens.kyc.view.KYCStepsActivity
import io.flutter.plugin.common.MethodChannel
import java.io.File
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class KycFlowTest : KycHarness() {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The last answer the channel gave: the success value, the error code, or "notImplemented".
     * call() resets it to null first.
     */
    private var reply: Any? = null
    /**
     * The base class's stopKyc only tears down its own kyc field, and this class never sets that
     * field, so its controllers are closed here.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun start() {
        // Two steps without documents; the prepare block runs before the activity starts, so the
        // master list is on the server when it is first fetched.
        startMain("""{"general_configs":{"appFontColor":"#111111","topBarFontColor":"#222222",
            "primaryButtonTextColor":"#FFFFFF","primaryButtonBackgroundColor":"#2E7D32"},
            "step_configs":[${stepConfig(1, "ID card")},${stepConfig(2, "Selfie")}]}""") { setMasterList(byteArrayOf(80, 75, 3, 4)) }
    }

    @After
    fun stop() {
        opened.forEach { it.pause().stop().destroy() }
    }

    private fun call(method: String, args: Map<String, Any?>) {
        reply = null
        channel().invokeMethod(method, args, object : MethodChannel.Result {
                override fun success(result: Any?) { reply = result }
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) { reply = errorCode }
                override fun notImplemented() { reply = "notImplemented" }
            })
    }

    /** Starts the KYC flow over the channel and runs the screen it asks for, as the system does. */
    private fun startKyc(method: String, args: Map<String, Any?>): ActivityController<KYCStepsActivity> {
        // In Kotlin's map + map the right-hand entries win, so these fixed extras override any of
        // the same keys that a test passes.
        call(method, args + mapOf("id" to "A1", "language" to "en", "customerEmail" to "jo@example.com", "locationStatus" to false))
        // Pops the activity MainActivity asked for; a test fails here if none was started.
        val started = shadowOf(main.get()).nextStartedActivityForResult
        assertEquals(101, started.requestCode)
        // The activity is set up from the exact intent MainActivity built, so its extras are the
        // ones under test.
        return Robolectric.buildActivity(KYCStepsActivity::class.java, started.intent).setup().also { opened += it }
    }

    /** Hands the finished KYC screen's result back to the app, as the system does. */
    private fun finish(kyc: ActivityController<KYCStepsActivity>): Map<*, *> {
        await { kyc.get().isFinishing }
        val shadow = shadowOf(kyc.get())
        // Matches the result to the next started activity if there is one, otherwise to the KYC
        // intent, so that MainActivity's result handling runs and replies on the channel.
        shadowOf(main.get()).receiveResult(shadowOf(main.get()).peekNextStartedActivity() ?: kyc.intent, shadow.resultCode, shadow.resultIntent)
        // Fails if the channel has not replied with a map.
        return reply as Map<*, *>
    }

    @Test
    fun channelCallsOpenTheKycScreenWithTheExtras() {
        // dateOfBirth is passed on as the birthDate extra, as the next assertions show.
        call("startKycSteps", mapOf("id" to "A1", "token" to "t0", "language" to "de", "dateOfBirth" to "900101", "locationStatus" to true))
        val intent = shadowOf(main.get()).nextStartedActivityForResult.intent
        assertEquals(KYCStepsActivity::class.java.name, intent.component!!.className)
        assertEquals(listOf("A1", "t0", "de", "900101"), listOf("id", "token", "language", "birthDate").map { intent.getStringExtra(it) })
        assertEquals(true, AppPreferences.getGeoLocationEnabled(app))
        call("startKycWithCredentials", mapOf("email" to "ops@example.com", "password" to "s3cret", "locationStatus" to false))
        val second = shadowOf(main.get()).nextStartedActivityForResult.intent
        assertEquals(listOf("ops@example.com", "s3cret"), listOf("email", "password").map { second.getStringExtra(it) })
        // The default true means only an extra written as false passes.
        assertEquals(false, second.getBooleanExtra("geoLocation", true))
        // The master list is downloaded after the start and written on another thread.
        await { File(app.filesDir, "GermanMasterList.zip").exists() }
        assertArrayEquals(byteArrayOf(80, 75, 3, 4), File(app.filesDir, "GermanMasterList.zip").readBytes())
    }

    @Test
    fun loginCustomerAndConfigEndOnTheRulesAndBackReturnsTheCustomer() {
        val kyc = startKyc("startKycWithCredentials", mapOf("email" to "ops@example.com", "password" to "s3cret"))
        await { kyc.get().supportFragmentManager.findFragmentById(R.id.fragment_container) is KycRulesFragment }
        // Each request line is cut at its query string and at the body after " {", so "POST
        // /api/v1/customer?x=1 {…}" becomes "POST /api/v1/customer". Master list requests are
        // dropped because they run alongside the others.
        assertEquals(listOf("POST /api/v1/user/login/", "GET /api/v1/company/7/app_configs", "POST /api/v1/customer"),
            server.requests.map { it.substringBefore('?').substringBefore(" {") }.filter { "masterlist" !in it })
        assertEquals("ID card", AppPreferences.getCustomerDetail(app)!!.rules[0].title)
        // The success step is added so that the toolbar shows its back arrow.
        kyc.get().addFragment(R.id.fl_container, KycSuccessFragment())
        shadowOf(Looper.getMainLooper()).idle()
        // the back arrow of the screen's bound toolbar (ToolbarLinearLayoutBinding)
        kyc.get().binding.toolbarBinding.actionButton.performClick()
        // CUSTOMER_DETAIL is 1 on a normal exit, whereas the expired token case reports 0.
        assertEquals(mapOf("resultCode" to Activity.RESULT_OK, "ON_SUCCESS" to true, "CUSTOMER_DETAIL" to 1), finish(kyc))
    }

    @Test
    fun aSecondConnectedCallbackLogsInFetchesTheConfigAndPostsTheCustomerOnceMore() {
        val kyc = startKyc("startKycWithCredentials", mapOf("email" to "ops@example.com", "password" to "s3cret"))
        await { kyc.get().supportFragmentManager.findFragmentById(R.id.fragment_container) is KycRulesFragment }
        // A second connected callback, as the connectivity receiver would send it.
        kyc.get().onNetworkChecked(true)
        val calls = { server.requests.map { it.substringBefore('?').substringBefore(" {") }.filter { "masterlist" !in it } }
        // Waits for at least six calls; the equality check below then also fails on a seventh.
        await { calls().size >= 6 }
        val once = listOf("POST /api/v1/user/login/", "GET /api/v1/company/7/app_configs", "POST /api/v1/customer")
        assertEquals(once + once, calls())
    }

    @Test
    fun theToolbarArrowTouchAreaReaches200PixelsAroundIt() {
        val kyc = startKyc("startKycWithCredentials", mapOf("email" to "ops@example.com", "password" to "s3cret"))
        await { kyc.get().supportFragmentManager.findFragmentById(R.id.fragment_container) is KycRulesFragment }
        // the success step shows the next button, which styles the toolbar (BaseActivity.setupToolbar)
        kyc.get().addFragment(R.id.fl_container, KycSuccessFragment())
        shadowOf(Looper.getMainLooper()).idle()
        val arrow = kyc.get().findViewById<View>(R.id.iv_arrow)
        // The delegate sits on the arrow's parent, and region 0 is the arrow's widened hit area.
        val area = (arrow.parent as View).touchDelegate.touchDelegateInfo.getRegionAt(0).bounds
        // For example, an arrow at left 16 and top 8 gives a touch area that starts at -184, -192.
        assertEquals(Rect(arrow.left - 200, arrow.top - 200, arrow.right + 200, arrow.bottom + 200), area)
    }

    @Test
    fun aTokenNamesTheCompanyAndTheCustomer() {
        // issueToken(7, 3) names company 7 and customer 3, and the next assertions read the 3
        // back.
        val kyc = startKyc("startKycSteps", mapOf("token" to server.issueToken(7, 3)))
        await { kyc.get().supportFragmentManager.findFragmentById(R.id.fragment_container) is KycRulesFragment }
        assertEquals("3", AppPreferences.getCustomerId(app))
        // With a token the flow skips the login request.
        assertTrue(server.requests.none { "user/login" in it })
    }

    @Test
    fun aWrongPasswordAnExpiredTokenAndAServerErrorEndTheFlowWithTheirCodes() {
        var kyc = startKyc("startKycWithCredentials", mapOf("email" to "ops@example.com", "password" to "nope"))
        // resultCode 0 is Activity.RESULT_CANCELED, and the server's 400 is passed on as
        // ON_API_EXCEPTION.
        assertEquals(mapOf("resultCode" to 0, "ON_API_EXCEPTION" to 400), finish(kyc))
        val token = server.issueToken(7, 3)
        server.expire(token)
        kyc = startKyc("startKycSteps", mapOf("token" to token))
        assertEquals(mapOf("resultCode" to 0, "TOKEN_EXPIRED" to true, "CUSTOMER_DETAIL" to 0), finish(kyc))
        // With a token there is no login, so the failed request is one the flow reports as a
        // config error, not as the status 500.
        server.failNext(500)
        kyc = startKyc("startKycSteps", mapOf("token" to server.issueToken(7, 3)))
        assertEquals(mapOf("resultCode" to 0, "ON_API_EXCEPTION" to ApiErrorType.CONFIG_ERROR.code), finish(kyc))
    }

    @Test
    fun preferencesAreWrittenEncryptedAndReadBack() {
        // Written under the preference key that AppPreferences.getToken reads, as the assertion
        // below shows.
        TaggedHolder(app).putEncryptedString("3KIZnCWkSt0Mg9MBS44juw==", "tok.en.x")
        val stored = app.getSharedPreferences("amani_shared_preferences", 0).getString("3KIZnCWkSt0Mg9MBS44juw==", null)
        assertNotEquals("tok.en.x", stored)
        assertEquals("tok.en.x", AppPreferences.getToken(app))
        // a value that was not written encrypted is read as stored
        app.getSharedPreferences("amani_shared_preferences", 0).edit().putString("35CE0bfz5iumk8QXsgogoQ==", "tr").commit()
        assertEquals("tr", AppPreferences.getLanguage(app))
    }

}
