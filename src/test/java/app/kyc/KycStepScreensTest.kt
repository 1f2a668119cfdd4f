/*
 * Tests the basic-info, terms, signature pad, address form and contract steps of KYCStepsActivity,
 * along with what they post to the server. start() gives the company three steps, each pointing at
 * form id + 1, and stores HTML for forms 2 and 4; it then waits for the rules screen. Tests either
 * tap a rules row or create a step fragment directly with the signature version as arguments.
 * restartWithout replaces the company config and starts a new activity, while the server keeps its
 * user, forms and reviews. drawnOver compares child order under the nearest shared parent to check
 * which screen is drawn on top.
 */
package app.kyc

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import android.widget.TextView
import amani.kyc.capture.ContractStepFragment as ContractDocumentFragment
import app.kyc.capture.CaptureFragment
import app.kyc.capture2.AddressFormFragment
import app.kyc.capture2.CaptureStepFragment
import app.kyc.capture2.LocationPickerFragment
import app.kyc.contract.BasicInfoStepFragment
import app.kyc.contract.ContractStepFragment
import app.ui.binding.RecyclerListBinding
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.meltenia.R
import com.meltenia.screens.kyc.view.KYCStepsActivity
import datamanager.model.config.Version
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The basic-info, terms, signature, address and contract steps of KYCStepsActivity against the KYC server. */
@RunWith(RobolectricTestRunner::class)
class KycStepScreensTest : KycHarness() {
    /**
     * Parsed with Gson into a Version and passed as "versionb_list" to the step fragments that
     * tests create directly.
     */
    private val signature = """{"title":"Basic info","type":"SG","steps":[{"captureTitle":"Your signature"}]}"""

    @Before
    fun start() {
        // formID is id + 1, so step 1 points at form 2 and step 3 at form 4, the forms stored
        // below. The version argument adds fields to the version; here only step 2 gets
        // manualTextEntry.
        fun step(id: Int, title: String, document: String, version: String = "") = stepConfig(id, title,
            ""","formID":${id + 1},"documents":[{"id":"$document","versions":[{"title":"$title","type":"$document"$version,"steps":[{"captureTitle":"$title"}]}]}]""")
        // mainTitleText and topBarBackground are the values the rules top bar is checked against
        // after the signature upload.
        startMain("""{"general_configs":{"appFontColor":"#111111","topBarFontColor":"#222222","topBarBackground":"#FAFAFA","mainTitleText":"Your steps",
            "appBackground":"#FFFFFF","primaryButtonTextColor":"#FFFFFF","primaryButtonBackgroundColor":"#2E7D32",
            "secondaryButtonTextColor":"#2E7D32","secondaryButtonBorderColor":"#2E7D32","secondaryButtonBackgroundColor":"#FFFFFF"},
            "step_configs":[${step(1, "Basic info", "SG")},${step(2, "Address", "IB", ",\"manualTextEntry\":true")},${step(3, "Contract", "CO")}]}""") {
            putForm(2, "<p>Terms</p>")
            putForm(4, "<p>Contract</p>")
        }
        startKyc()
    }

    private fun rows(list: androidx.recyclerview.widget.RecyclerView, label: Int): List<TextView> {
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        // One label per child view that is laid out, in adapter order only while every row fits in
        // the 1920-pixel height.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById(label) }
    }

    /** A tap on the rules row of that step (ClickHandler action 5). */
    private fun tapRule(index: Int) {
        // Taps the label itself, because the click listener is on the label.
        rows(((shown(R.id.fragment_container) as KycRulesFragment).binding as RecyclerListBinding).recyclerView, R.id.button_label)[index].performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Whether [top] is drawn over [under]: it lies in a later child of the nearest parent they share. */
    private fun drawnOver(top: View, under: View): Boolean {
        // under's chain of ancestors, starting with under itself.
        val ups = generateSequence(under) { it.parent as? View }.toList()
        // Walks up from top to its first ancestor whose parent is also an ancestor of under; that
        // parent is the nearest one they share.
        val child = generateSequence(top) { it.parent as? View }.first { it.parent as? View in ups }
        val parent = child.parent as ViewGroup
        // ups[i - 1] is the child of the shared parent on under's side; with the default drawing
        // order, a higher child index is drawn later, and so on top.
        return parent.indexOfChild(child) > parent.indexOfChild(ups[ups.indexOf(parent) - 1])
    }

    /**
     * The request line includes the body, so each text is a substring of the posted JSON.
     */
    private fun customerPosted(vararg texts: String) = server.requests.any { r -> r.startsWith("POST /api/v1/customer") && texts.all { r.contains(it) } }

    @Test
    fun theBasicInfoStepPostsTheOccupationAndGoesOnToTheTerms() {
        tapRule(0)
        val step = shown(R.id.fragment_container) as BasicInfoStepFragment
        // The button stays disabled until an occupation is entered.
        assertFalse(step.binding3.continueButton.isEnabled)
        step.binding3.occupationInput.setText("Engineer")
        step.binding3.continueButton.performClick()
        // customer id "1" is the customer the server created at startKyc.
        await { customerPosted(""""id":"1"""", """"occupation":"Engineer"""") }
        shadowOf(Looper.getMainLooper()).idle()
        // The terms fragment may not be in fragment_container, so every fragment is searched.
        assertTrue(kyc.get().supportFragmentManager.fragments.any { it is ContractStepFragment })
    }

    @Test
    fun theTermsShowTheCompanyFormAndOnlyTheAgreeBoxEnablesTheAcceptThatOpensTheSignaturePad() {
        val terms = ContractStepFragment()
        terms.arguments = Bundle().apply { putInt("step_config_id", 1); putParcelable("versionb_list", Gson().fromJson(signature, Version::class.java)) }
        kyc.get().showFragmentIfAbsent(terms)
        shadowOf(Looper.getMainLooper()).idle()
        // The WebView load happens after the form URL arrives from a worker thread.
        await { shadowOf(terms.binding2.termsWebView).lastLoadedUrl != null }
        // Form 2 is step 1's formID.
        assertTrue(shadowOf(terms.binding2.termsWebView).lastLoadedUrl.endsWith("/documents/2-1.html"))
        assertFalse(terms.binding2.acceptButton.isEnabled)
        terms.binding2.agreeCheckBox.performClick()
        assertTrue(terms.binding2.acceptButton.isEnabled)
        terms.binding2.acceptButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The pad opens in a second container, on top of the terms.
        assertTrue(shown(R.id.morocco_container) is CaptureFragment)
        // the pad is drawn over the terms page, which stays under it
        assertTrue(drawnOver(shown(R.id.morocco_container)!!.requireView(), terms.requireView()))
    }

    private fun signOnPad(): CaptureFragment {
        val pad = CaptureFragment()
        pad.arguments = Bundle().apply { putInt("step_config_id", 1); putParcelable("versionb_list", Gson().fromJson(signature, Version::class.java)) }
        // Puts the pad directly in its container, without going through the terms.
        kyc.get().replaceFragment(R.id.morocco_container, pad)
        shadowOf(Looper.getMainLooper()).idle()
        // Disabled until a stroke is drawn.
        assertFalse(pad.binding.primaryButton.isEnabled)
        // One stroke at y 40: down at x 10, move to 60, up at 120. The arguments are downTime,
        // eventTime, action, x, y and metaState.
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_UP to 120f).forEach { (action, x) ->
            pad.overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 40f, 0))
        }
        assertTrue(pad.binding.primaryButton.isEnabled)
        // enabled in its full colour, no longer the dimmed one
        assertEquals(Color.parseColor("#2E7D32"), (pad.binding.primaryButton.background as GradientDrawable).color!!.defaultColor)
        return pad
    }

    @Test
    fun theDrawnSignatureIsUploadedAndTheRulesShowAgain() {
        signOnPad().binding.primaryButton.performClick()
        await { server.uploads.size == 1 }
        shadowOf(Looper.getMainLooper()).idle()
        // customer_id and type come from the started customer and the signature version's type.
        assertEquals(listOf("1", "SG"), listOf(server.uploads[0]["customer_id"], server.uploads[0]["type"]))
        assertTrue(server.uploads[0]["files[]"]!!.isNotEmpty())
        // After the upload the rules screen is shown in fragment_camera, not in
        // fragment_container.
        assertTrue(shown(R.id.fragment_camera) is KycRulesFragment)
        // the rules' own top bar, not the pad's title over the layout's grey
        val bar = kyc.get().binding.toolbarBinding
        assertEquals(listOf("Your steps", Color.parseColor("#FAFAFA")), listOf(bar.statusText.text.toString(), (bar.toolbar.background as ColorDrawable).color))
        // a step opened from a rules row then is drawn over that rules screen
        tapRule(1)
        // Row 1 opens the address form in fragment_container, and it must be drawn over the rules
        // in fragment_camera.
        assertTrue(drawnOver((shown(R.id.fragment_container) as AddressFormFragment).requireView(), shown(R.id.fragment_camera)!!.requireView()))
    }

    @Test
    fun aFailedSignatureUploadEndsTheFlowWithTheServersStatus() {
        val pad = signOnPad()
        // Set after the pad is ready, so the signature upload is the request that gets the 500.
        server.failNext(500)
        pad.binding.primaryButton.performClick()
        await { kyc.get().isFinishing }
        assertEquals(500, shadowOf(kyc.get()).resultIntent.getIntExtra("ON_API_EXCEPTION", 0))
    }

    /** The flow started again with the general config above less [key]. */
    private fun restartWithout(key: String) {
        // The steps here have no documents or formID; only the general config is under test.
        val config = JsonParser.parseString("""{"general_configs":{"appFontColor":"#111111","topBarFontColor":"#222222","appBackground":"#FFFFFF",
            "primaryButtonTextColor":"#FFFFFF","primaryButtonBackgroundColor":"#2E7D32","secondaryButtonTextColor":"#2E7D32",
            "secondaryButtonBorderColor":"#2E7D32","secondaryButtonBackgroundColor":"#FFFFFF"},
            "step_configs":[${stepConfig(1, "Basic info")},${stepConfig(2, "Address")},${stepConfig(3, "Contract")}]}""")
        // Removing a key that is absent leaves the config unchanged.
        config.asJsonObject.getAsJsonObject("general_configs").remove(key)
        // Replaces company 7's config on the server; only the new activity started below reads it.
        server.putConfig(7, config.toString())
        kyc.pause().stop().destroy()
        startKyc()
    }

    /** [step] shown with the signature version as its arguments. */
    private fun <T : Fragment> showStep(step: T): T {
        // The same arguments as the pad and the terms: step 1 and the signature version.
        step.arguments = Bundle().apply { putInt("step_config_id", 1); putParcelable("versionb_list", Gson().fromJson(signature, Version::class.java)) }
        kyc.get().showFragmentIfAbsent(step)
        shadowOf(Looper.getMainLooper()).idle()
        return step
    }

    @Test
    fun theSignaturePadTakesASignatureWithoutASecondaryButtonBackgroundColor() {
        restartWithout("secondaryButtonBackgroundColor")
        // The assertions inside signOnPad are the test: the button is enabled after a stroke and
        // shows the primary colour.
        signOnPad()
    }

    @Test
    fun theAgreeBoxIsTintedInTheAppFontColorAndWithoutOneTheBasicInfoStepIsInBlack() {
        assertEquals(Color.parseColor("#111111"), showStep(ContractStepFragment()).binding2.agreeCheckBox.buttonTintList!!.defaultColor)
        restartWithout("appFontColor")
        // Black is the text colour used when appFontColor is missing.
        assertEquals(Color.BLACK, showStep(BasicInfoStepFragment()).binding3.occupationInput.currentTextColor)
    }

    @Test
    fun theAddressFormTakesThePickedCityAndPostsTheAddressOnlyOnceEveryFieldIsSet() {
        // Lists are served by path: the country, that country's cities, and then a city's
        // provinces.
        server.putList("country", """[{"id":90,"name":"Turkey"}]""")
        server.putList("country/90/city", """[{"id":34,"name":"Istanbul"},{"id":6,"name":"Ankara"}]""")
        server.putList("country/90/city/34/province", """[{"id":1,"name":"Kadikoy"}]""")
        tapRule(1)
        val form = shown(R.id.fragment_container) as AddressFormFragment
        // one country: chosen without the picker; two cities: the picker
        await { form.hasCity }
        form.binding7.citySelector.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The picker is the last fragment added.
        val picker = kyc.get().supportFragmentManager.fragments.last() as LocationPickerFragment
        rows(picker.pickerBinding.regionList, R.id.label).first { it.text.toString() == "Istanbul" }.performClick()
        await { form.hasProvince }
        form.binding7.neighborhoodInput.setText("Moda")
        form.binding7.mainRoadInput.setText("Bahariye")
        form.binding7.exteriorDoorInput.setText("12")
        // Still disabled while the interior door is empty, so every field is required.
        assertFalse(form.binding7.continueButton.isEnabled)
        form.binding7.interiorDoorInput.setText("3")
        assertTrue(form.binding7.continueButton.isEnabled)
        form.binding7.continueButton.performClick()
        // The address is the main road followed by the neighbourhood; the pattern has no closing
        // quote, so more text may follow it.
        await { customerPosted(""""city":"Istanbul"""", """"province":"Kadikoy"""", """"address":"Bahariye Moda""") }
    }

    @Test
    fun theAddressFormsCameraButtonOpensTheCameraOnTheFormsStep() {
        server.putList("country", """[{"id":90,"name":"Turkey"}]""")
        tapRule(1)
        val form = shown(R.id.fragment_container) as AddressFormFragment
        // its buttons are wired once the countries are there
        await { form.binding7.captureDocumentButton.hasOnClickListeners() }
        form.binding7.captureDocumentButton.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // 2 is the address step's id, so the camera opens for that step.
        assertEquals(2, (shown(R.id.fragment_container) as CaptureStepFragment).stepConfigId)
    }

    @Test
    fun theContractStepOpensOnlyOnceTheStepsBeforeItAreApprovedAndItsDownloadShowsTheForm() {
        tapRule(2)
        // Steps 1 and 2 are not yet approved, so the tap leaves the rules on screen.
        assertTrue(shown(R.id.fragment_container) is KycRulesFragment)
        // Reviews each earlier step of customer 1; the new activity started below reads them.
        server.review(1, 1, "APPROVED")
        server.review(1, 2, "APPROVED")
        kyc.pause().stop().destroy()
        startKyc()
        tapRule(2)
        val contract = shown(R.id.fragment_container) as ContractDocumentFragment
        // The contract step requests form 4's file; the download needs that file first.
        await { server.requests.any { it.startsWith("GET /api/v1/company_forms/4/customer/1/file") } }
        contract.binding10.downloadButton.performClick()
        val started = mutableListOf<Intent>()
        // Each poll adds every newly started activity to started, so a view intent found in any
        // earlier poll still counts.
        await { generateSequence { shadowOf(kyc.get()).nextStartedActivity }.toCollection(started).any { it.action == Intent.ACTION_VIEW
            && it.dataString!!.endsWith("/documents/4-1.pdf") } }
    }
}
