/*
 * Runs the app's KYC repositories against a local KycServer through the real NetworkManagerClient,
 * checking both the parsed responses and what the server recorded. Setup points the client at the
 * server and seeds a user of company 7 and that company's config with two steps. Each test then
 * chains calls whose answers depend on that stored state. Every repository call returns an Rx
 * Observable, which await subscribes to and drives by idling the main looper, so a result or an
 * error comes back as one value to cast and check.
 */
package networkmanager

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import datamanager.model.customer.ReqCreateCustomer
import datamanager.model.customer.ResCustomerDetail
import datamanager.model.config.ResGetConfig
import datamanager.model.login.ReqLogin
import datamanager.model.login.ResLogin
import datamanager.repomanager.config.Config
import datamanager.repomanager.customer.CustomerImp
import datamanager.repomanager.login.LoginImp
import datamanager.repomanager.digitalcontract.DContractImp
import datamanager.model.customer.Address
import datamanager.model.customer.CustomerNewInfo
import datamanager.model.digitalcontract.City
import datamanager.model.digitalcontract.CompanyForm
import io.reactivex.Observable
import kycserver.KycServer
import networkmanager.exception.ApiException
import networkmanager.network.NetworkManagerClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KycApiClientTest {
    private val server = KycServer()

    @Before
    fun start() {
        // server.start() supplies the address the client is initialised with, so every request
        // below goes to the local server.
        NetworkManagerClient.getInstance().init(RuntimeEnvironment.getApplication(), server.start(), null)
        server.addUser("ops@example.com", "s3cret", 7)
        server.putConfig(7, """{"general_configs":{"appFontColor":"#111111"},"step_configs":[{"id":1,"title":"ID card"},{"id":2,"title":"Selfie"}]}""")
    }

    @After
    fun stop() = server.stop()

    /** Subscribes and runs the main looper until the value or the error arrives. */
    private fun await(observable: Observable<*>): Any? {
        var outcome: Any? = null
        // The value and the error land in the same variable, so callers cast to the response type
        // or to ApiException.
        observable.subscribe({ outcome = it }, { outcome = it })
        val deadline = System.currentTimeMillis() + 10_000
        // Idling the main looper lets results posted to the main thread arrive. After 10 s the
        // loop gives up, and null is returned.
        while (outcome == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return outcome
    }

    @Test
    fun loginThenCustomerThenConfigAndDetailAnswerFromWhatTheServerKeeps() {
        val login = await(LoginImp().loginReq(ReqLogin.Builder().withEmail("ops@example.com").withPassword("s3cret").build(), "en")) as ResLogin
        assertEquals(7L, login.companyId)
        val auth = "token " + login.token
        val customer = await(CustomerImp().createCustomerReq(ReqCreateCustomer.Builder().withIdCardNumber("A1").build(), auth, "en")) as ResCustomerDetail
        // The new customer's rules are the step titles stored by putConfig for company 7.
        assertEquals(listOf("ID card", "Selfie"), customer.rules.map { it.title })
        assertEquals(2, (await(CustomerImp().getCustomerDetail(customer.id.toString(), "en", auth)) as ResCustomerDetail).rules[1].sortOrder)
        assertEquals("#111111", (await(Config().getConfig("7", auth, "en")) as ResGetConfig).generalConfigs.appFontColor)
        // Login and customer creation are POSTs, and detail and config are GETs, in call order.
        assertEquals(listOf("POST", "POST", "GET", "GET"), server.requests.map { it.substringBefore(' ') })
    }

    @Test
    fun failuresBecomeApiExceptionsWithTheHttpStatus() {
        val wrong = await(LoginImp().loginReq(ReqLogin.Builder().withEmail("ops@example.com").withPassword("nope").build(), "en"))
        // A wrong password comes back as an error carrying the HTTP status, not as a login
        // response.
        assertEquals(400, (wrong as ApiException).errorCode)
        val token = server.issueToken(7, 1)
        server.expire(token)
        assertEquals(401, (await(Config().getConfig("7", "token $token", "en")) as ApiException).errorCode)
        // The 500 is set for the next request, which is made with a freshly issued token so that
        // the status can only come from failNext.
        server.failNext(500)
        assertEquals(500, (await(Config().getConfig("7", "token " + server.issueToken(7, 1), "en")) as ApiException).errorCode)
    }

    @Test
    fun addressListsTheCompanyFormAndTheCustomerUpdateAnswerFromWhatTheServerKeeps() {
        val auth = "token " + server.issueToken(7, 1)
        val customer = await(CustomerImp().createCustomerReq(ReqCreateCustomer.Builder().withIdCardNumber("A1").build(), auth, "en")) as ResCustomerDetail
        server.putList("country/90/city", """[{"id":34,"name":"Istanbul"},{"id":6,"name":"Ankara"}]""")
        // the repository hands its arguments on by position: country id, token, language
        assertEquals(listOf("Istanbul", "Ankara"), (await(DContractImp().getCities("90", auth, "en")) as List<*>).map { (it as City).name })
        server.putForm(3, "<p>Terms</p>")
        val form = await(DContractImp().getCompanyForm("3", customer.id.toString(), auth, "en")) as CompanyForm
        // The form's document URL is readable and serves the HTML stored by putForm.
        assertEquals("<p>Terms</p>", java.net.URL(form.documentUrl).readText())
        val info = CustomerNewInfo().apply { setId(customer.id); setOccupation("Pilot"); address = Address().apply { setAddress("Main 1") } }
        val updated = await(CustomerImp().updateCustomerInfo(info, auth, "en")) as ResCustomerDetail
        // The update response echoes the new occupation and address for the same customer id.
        assertEquals(listOf("Pilot", "Main 1", customer.id), listOf(updated.occupation, updated.address.address, updated.id))
    }
}
