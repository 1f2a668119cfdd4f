/*
 * Crops a document photo by hand: the photo given under "file" is shown in the crop view, and the
 * crop button (ClickHandler action 8) crops it. Reached from the document cropper
 * (from_document_cropper "true"), the crop is written to a cache file and the ID check screen opens
 * with it; otherwise it is uploaded as the step's front image and the steps screen opens again.
 */
package app.kyc.capture2

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStoreOwner
import app.camera.CheckIdFragment
import app.kyc2.KycViewModel
import app.ui.binding.ManualCropBinding
import app.ui.dialog.BaseViewModelFragment
import app.zentabex.ClickHandler
import com.meltenia.R
import com.meltenia.screens.kyc.view.KYCStepsActivity
import datamanager.model.config.Step
import datamanager.model.config.Version
import T9.ViewModelLocator as ViewModelResolver
import java.io.File

class ImageCropFragment : BaseViewModelFragment<KycViewModel>() {
    lateinit var binding: ManualCropBinding
    lateinit var tempFile: File
    lateinit var version: Version
    var step: Step? = null
    var stepConfigId = 0
    var fromDocumentCropper = "false"
    private var nfcEnabled = false

    val mActivity: FragmentActivity
        get() = requireActivity()

    override fun getLayoutId(): Int = R.layout.fragment_address_document_preview

    override fun createViewModel(): KycViewModel =
        ViewModelResolver(requireActivity() as ViewModelStoreOwner).get(KycViewModel::class.java)

    override fun bindViews(view: View, viewModel: KycViewModel) {
        binding = (this as BaseViewModelFragment<*>).binding as ManualCropBinding
        tempFile = File.createTempFile("JPEG_", ".jpg", requireActivity().externalCacheDir)
        val args = requireArguments()
        version = args.getParcelable("versionb_list")!!
        step = args.getParcelable("step")
        stepConfigId = args.getInt("step_config_id")
        fromDocumentCropper = args.getString("from_document_cropper") ?: "false"
        nfcEnabled = args.getBoolean("nfc_enabled")
        val file = args.getSerializable("file") as File
        binding.cropImageView.setBitmap(BitmapFactory.decodeFile(file.absolutePath), 0, Uri.fromFile(file), 1, 0)
        binding.cropButton.setOnClickListener(ClickHandler(this, 8))
    }

    // The crop written to file goes to the ID check screen, as the document cropper's does.
    fun navigateToResult(file: File) {
        val fragment = CheckIdFragment()
        fragment.arguments = Bundle().apply {
            putBoolean("nfc_enabled", nfcEnabled)
            putInt("step_config_id", stepConfigId)
            putParcelable("step", step)
            putSerializable("file", file)
            putParcelable("versionb_list", version)
            putString("from_document_cropper", "true")
        }
        (mActivity as KYCStepsActivity).replaceFragment(R.id.fragment_container, fragment)
    }
}
