/*
 * Shows the document-type choice screen of a KYC step. It reads the step id, title and a
 * parcelable list from the fragment arguments, styles the header, logo and description from the
 * stored general configs and theme color, and fills a RecyclerView with a DocumentAdapter over
 * that list. inflateContent must run before setupViews, since it creates the binding and captures
 * the host activity that every config lookup and the status-text call rely on.
 */
package kyc.document.selection

import app.amani.helpers.AppPreferences
import app.ui.binding.DocumentSelectionBinding
import app.ui.dialog.BaseFragment
import android.graphics.Color
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.meltenia.R
import com.meltenia.screens.kyc.view.KYCStepsActivity
import datamanager.model.config.StepConfig
import kyc.document.adapter.DocumentAdapter
import androidx.recyclerview.widget.DefaultItemAnimator as k

class KycDocumentSelectionFragment : BaseFragment() {

    private var binding: DocumentSelectionBinding? = null

    lateinit var hostActivity: FragmentActivity

    var stepConfig: StepConfig? = null

    var stepConfigId = 0

    private var title: String? = null

    // What the document router (ClickHandler 14) reads: the kind of document listed (the title,
    // ID or IB) and the host.
    val fileType: String?
        get() = title
    val mContext: Context
        get() = hostActivity

    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup?): View {
        binding = DocumentSelectionBinding.inflate(inflater, container, false)
        // The activity is captured here so setupViews can read preferences through it; it must be
        // a KYCStepsActivity, because setupViews casts it to set the status text.
        hostActivity = requireActivity()
        return getBinding().root
    }

    override fun setupViews(view: View) {
        // With no arguments nothing is set up, and the screen keeps its inflated defaults.
        val bundle: Bundle? = arguments
        if (bundle != null) {
            val isLogoShow =
                if (AppPreferences.getGeneralConfigs(hostActivity)!!
                        .getHideLogo() != null
                ) AppPreferences.getGeneralConfigs(hostActivity)!!
                    .getHideLogo() else false
            stepConfigId = bundle.getInt("step_config_id")
            title = bundle.getString("title")
            // The arguments must carry this list; the non-null assertion throws if the key is
            // absent.
            val versions = bundle.getParcelableArrayList<Parcelable>("versionb_list")!!
            val appFontColor =
                if (AppPreferences.getGeneralConfigs(hostActivity)!!
                        .getAppFontColor() != null
                ) AppPreferences.getGeneralConfigs(hostActivity)!!
                    .getAppFontColor() else "#000000"
            val logo = view.findViewById<ImageView>(R.id.logoIv)
            // A true hide-logo flag removes the logo. False, or a null config that falls back to
            // false, tints the logo with the app font color instead, for example black from the
            // #000000 fallback.
            if (java.lang.Boolean.TRUE == isLogoShow) {
                logo.visibility = View.GONE
            } else {
                logo.setColorFilter(Color.parseColor(appFontColor))
            }
            val descriptionColor =
                if (AppPreferences.getGeneralConfigs(hostActivity)!!
                        .getAppFontColor() != null
                ) AppPreferences.getGeneralConfigs(hostActivity)!!
                    .getAppFontColor() else "#000000"
            // The step config must be loaded before the description and title reads below, which
            // assert that it is non-null.
            stepConfig = AppPreferences.getStepConfig(hostActivity, stepConfigId)
            getBinding().descriptionView.setTextWithColor(
                stepConfig!!.getDocumentSelectionDescription(),
                descriptionColor
            )
            getBinding().headerLayout.setBackgroundColor(
                Color.parseColor(
                    AppPreferences.getThemeColor(hostActivity)
                )
            )
            (hostActivity as KYCStepsActivity?)!!.setStatusText(stepConfig!!.getDocumentSelectionTitle())
            getBinding().documentList.setLayoutManager(LinearLayoutManager(activity))
            getBinding().documentList.setItemAnimator(k())
            getBinding().documentList.setNestedScrollingEnabled(false)
            val documentAdapter = DocumentAdapter()
            documentAdapter.items = versions
            documentAdapter.fragment = this@KycDocumentSelectionFragment
            documentAdapter.host = hostActivity
            getBinding().documentList.setAdapter(documentAdapter)
        }
    }

    /**
     * Throws when read before inflateContent has run.
     */
    fun getBinding(): DocumentSelectionBinding {
        return binding ?: throw UninitializedPropertyAccessException("lateinit property mBinding has not been initialized");
    }
}
