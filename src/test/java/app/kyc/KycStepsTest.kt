/*
 * Robolectric tests of KYCStepsActivity after the harness's login, customer and config, each test
 * beginning with the steps screen that start() opens. The config gives step 1 a document-selection
 * title and description, and step 2 a document SG with one version. The tests check several
 * things: the success card and its confirm result once a review is in, the rules list rows and the
 * routing of a tap, the document choice list, and the location picker fed from the harness's
 * server. Each check goes through the fragment containers, the toolbar binding and the view model
 * that the activity holds.
 */
package app.kyc

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import app.amani.helpers.AppPreferences
import app.kyc.capture2.LocationPickerFragment
import app.kyc.contract.BasicInfoStepFragment
import app.ui.binding.RecyclerListBinding
import com.google.gson.Gson
import com.meltenia.R
import com.meltenia.screens.kyc.view.KYCStepsActivity
import datamanager.model.config.Version
import datamanager.repomanager.digitalcontract.DContractImp
import kyc.document.selection.KycDocumentSelectionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import viewmodel.AddressViewModel
import viewmodel.ResultCallback

/** The KYC steps as KYCStepsActivity shows them, after the flow's login, customer and config. */
@RunWith(RobolectricTestRunner::class)
class KycStepsTest : KycHarness() {
    @Before
    fun start() {
        // stepConfig's third argument is spliced into that step's JSON, so it begins with a comma.
        // The texts given here ("All done", "Pick a document", "Which one do you have?") are the
        // ones the tests assert on screen.
        startMain("""{"general_configs":{"appFontColor":"#111111","topBarFontColor":"#222222","topBarBackground":"#FAFAFA","successHeaderText":"All done",
            "successIconColor":"#00AA00","primaryButtonTextColor":"#FFFFFF","primaryButtonBackgroundColor":"#2E7D32"},
            "step_configs":[${stepConfig(1, "Documents", ""","documentSelectionTitle":"Pick a document",
            "documentSelectionDescription":"Which one do you have?"""")},${stepConfig(2, "Basic info", ""","documents":[{"id":"SG",
            "versions":[{"title":"Basic info","type":"SG","steps":[{"captureTitle":"Your occupation"}]}]}]""")}]}""")
        // startMain runs first with the config, so each test starts from a steps screen opened
        // after login, customer and config.
        startKyc()
    }

    @Test
    fun withEveryStepApprovedTheRulesShowTheSuccessCardWhoseConfirmEndsTheFlow() {
        // the customer's next start after the review
        server.review(1, "APPROVED")
        // The review shows only on a new start, so the running activity is taken down in lifecycle
        // order before a fresh one starts.
        kyc.pause().stop().destroy()
        startKyc()
        // The success card goes in fl_container, not in fragment_container where the rules list
        // sits, so the poll watches that container.
        await { kyc.get().supportFragmentManager.findFragmentById(R.id.fl_container) is KycSuccessFragment }
        val success = kyc.get().supportFragmentManager.findFragmentById(R.id.fl_container) as KycSuccessFragment
        assertEquals("All done", success.binding6.detailText.text.toString())
        // no confirm text and no success title configured: the bundled ones
        assertEquals("Done", success.binding6.confirmButton.text.toString())
        // The toolbar title also comes from the bundled text, since the config sets no success
        // title.
        assertEquals("Verification", kyc.get().binding.toolbarBinding.statusText.text.toString())
        success.binding6.confirmButton.performClick()
        // The confirm finishes the activity with RESULT_OK and ON_SUCCESS set to true; the default
        // false in getBooleanExtra makes a missing extra fail the check.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(kyc.get()).resultCode)
        assertEquals(true, shadowOf(kyc.get()).resultIntent.getBooleanExtra("ON_SUCCESS", false))
    }

    @Test
    fun aStepNotYetApprovedKeepsTheRulesWithoutTheSuccessCard() {
        // With no review, nothing is ever added to fl_container, so the rules list stays the only
        // content.
        assertEquals(null, kyc.get().supportFragmentManager.findFragmentById(R.id.fl_container))
    }

    @Test
    fun theRulesRowsShowTheStepsStatusesAndATapRoutesTheStep() {
        // The rules fragment exposes a generic binding, which is cast to the list binding to reach
        // its RecyclerView.
        val rules = kyc.get().supportFragmentManager.findFragmentById(R.id.fragment_container) as KycRulesFragment
        val list = (rules.binding as RecyclerListBinding).recyclerView
        // Robolectric does not lay out views by itself; measuring and laying out at 1080x1920
        // makes the RecyclerView create its row views, so childCount counts the bound rows.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        val labels = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.button_label) }
        // Both configured steps start unreviewed, so each row shows the raw status text
        // not_uploaded.
        assertEquals(listOf("not_uploaded", "not_uploaded"), labels.map { it.text.toString() })
        // the basic-info step's row (ClickHandler action 5, document SG)
        labels[1].performClick()
        // Idling the main looper runs the pending fragment transaction before the container is
        // checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(kyc.get().supportFragmentManager.findFragmentById(R.id.fragment_container) is BasicInfoStepFragment)
    }

    @Test
    fun theDocumentChoiceListsTheStepsVersions() {
        // Gson builds two Version objects, so the list is expected to show exactly two rows, in
        // this order.
        val versions = Gson().fromJson("""[{"title":"ID card","type":"ID"},{"title":"Passport","type":"PA"}]""", Array<Version>::class.java)
        val choice = KycDocumentSelectionFragment()
        choice.arguments = Bundle().apply {
            // Step id 1 makes the fragment use step 1's config, which is where the toolbar title
            // and description come from.
            putInt("step_config_id", 1)
            putParcelableArrayList("versionb_list", ArrayList(versions.toList()))
        }
        kyc.get().replaceFragment(R.id.fragment_container, choice)
        shadowOf(Looper.getMainLooper()).idle()
        // The toolbar shows step 1's documentSelectionTitle rather than the version titles.
        assertEquals("Pick a document", kyc.get().binding.toolbarBinding.statusText.text.toString())
        assertEquals("Which one do you have?", choice.getBinding().descriptionView.text.toString())
        val list = choice.getBinding().documentList
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals(listOf("ID card", "Passport"), (0 until list.childCount).map {
            list.getChildAt(it).findViewById<TextView>(R.id.document_title).text.toString() })
    }

    @Test
    fun thePickerShowsTheServersCountriesNarrowsThemBySearchAndHandsThePickBack() {
        // The server's "country" list holds three entries; their ids come back later in the pick.
        server.putList("country", """[{"id":90,"name":"Turkey"},{"id":49,"name":"Germany"},{"id":31,"name":"Netherlands"}]""")
        val activity = kyc.get()
        // This is the same AddressViewModel that the two callbacks below write into, so the test
        // can read countrySelection from it.
        val model = T9.ViewModelLocator(activity).get(AddressViewModel::class.java) as AddressViewModel
        val picker = LocationPickerFragment()
        // The select_option "country" chooses which list the picker shows; an empty Version is
        // enough for this case.
        picker.arguments = Bundle().apply { putString("select_option", "country"); putParcelable("versionb_list", Version()) }
        activity.showFragmentIfAbsent(picker)
        // the address form's request for the countries (CustomerDetailObserver kind 0)
        DContractImp().getCountries("token " + AppPreferences.getToken(activity), "en")
            .subscribe(ResultCallback(model, 8), ResultCallback(model, 9))
        // The list reaches the picker only through the model, so the test waits until the adapter
        // holds all three countries.
        await { picker.adapter?.itemCount == 3 }
        val list = picker.pickerBinding.regionList
        // The rows are laid out again on each call, because filtering changes the adapter's
        // contents.
        fun rows(): List<TextView> {
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            return (0 until list.childCount).map { list.getChildAt(it).findViewById(R.id.label) }
        }
        assertEquals("Select country", activity.binding.toolbarBinding.statusText.text.toString())
        assertEquals(listOf("Turkey", "Germany", "Netherlands"), rows().map { it.text.toString() })
        // The match ignores case: "ER" finds "er" in Germany and Netherlands but not in Turkey,
        // which leaves two rows.
        picker.pickerBinding.searchInput.setText("ER")
        assertEquals(listOf("Germany", "Netherlands"), rows().map { it.text.toString() })
        // Index 1 of the filtered rows is Netherlands, so the model should receive id 31.
        rows()[1].performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(31, "Netherlands"), listOf(model.countrySelection.value!!.id, model.countrySelection.value!!.name))
        // Making a pick removes the picker from the activity.
        assertFalse(picker.isAdded)
    }
}
