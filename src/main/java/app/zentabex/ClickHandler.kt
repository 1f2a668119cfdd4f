/*
 * Routes one View click to one of many behaviours, picked by the integer action, and casts target
 * to the type that branch expects. A mismatched target and action pair therefore fails with
 * ClassCastException, and any action without its own branch falls to the MediaStoryItemView
 * branch. The story and feed branches report an analytics reaction and then dispatch, or toggle a
 * promo view or a reminder alarm. The KYC branches pick the next fragment from a document id, a
 * status and version flags, and swap it into the KYCStepsActivity container. Before navigating,
 * they write shared state into the KycFragment fields or the secure preferences.
 */
package app.zentabex

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.nfc.NfcAdapter
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Base64
import android.util.Log
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.core.view.isVisible
import app.story.analytics.AnalyticsEvent
import app.animation.CountdownLayerView as BadgeItem
import app.animation.BannerItemAction
import app.animation.ButtonItem
import app.animation.LayoutPostRunnable
import app.animation.MediaStoryItemView
import app.animation.PopupContainerView as StoryOpenEvent
import app.camera.SydeVioFragment
import app.camera.DocumentCropFragment
import app.cart.ui.ButtonPresenter
import app.cart.ui.ProductDialog
import app.core.ClipboardUtils
import app.core.DrawableUtils
import app.core.ViewStateUtils
import cropper.CropBitmapUtils
import app.cropping.SizeOption
import android.app.Dialog as CaptureDialog
import app.dispatch2.StoryFilterLambda
import Ae.PartFactory as ImageDataConverter
import app.events.EventKeys
import app.amani.helpers.AppPreferences
import app.helpers.runIfAttached
import app.kyc.KycRulesFragment as KycFragment
import amani.kyc.capture.ContractStepFragment as ContractDocumentFragment
import amani.kyc.capture.ContractFormObserver
import app.kyc.capture2.AddressFormFragment
import app.kyc.capture2.CaptureStepFragment
import app.kyc.capture2.ImageCropFragment
import app.kyc.contract.BasicInfoStepFragment
import app.kyc.contract.ContractStepFragment
import viewmodel.AddressViewModel
import app.kyc.document.adapter.DocumentViewHolder
import kyc.document.selection.KycDocumentSelectionFragment
import app.kyc.download.KycStepViewModel
import app.kyc.selfie.CameraReady
import app.kyc.selfie.CameraWaiting
import app.kyc.selfie.FaceFound
import app.kyc.selfie.FaceIdle
import app.kyc.selfie.FaceSearching
import app.kyc.selfie.NoFrontCameraState
import app.kyc.selfie.SelfieInformationFragment
import app.kyc2.KycViewModel
import app.profile.ui.SelfiePoseFragment
import app.story.ui.StoryPresenter
import app.story.view.StoryItemViewHolder
import app.ui.dialog.BaseFragment
import androidx.fragment.app.Fragment
import com.meltenia.screens.kyc.view.KYCStepsActivity
import com.meltenia.screens.nfc.view.NFCScanActivity
import com.meltenia.screens.nfc.view.NoNfcActivity
import com.fentavio.peltedor.util.notification.PeltedorNotificationReceiver
import datamanager.model.config.DocumentList
import datamanager.model.config.Step
import datamanager.model.config.StepConfig
import datamanager.model.config.Version
import datamanager.model.customer.CustomerNewInfo
import datamanager.model.customer.Rule
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream
import java.io.IOException
import ui.rules.RuleAdapter
import ui.rules.RuleViewHolder

/** Click listener that dispatches to one of several targets, chosen by [action]. */
class ClickHandler(
    val target: Any,
    val action: Int
) : View.OnClickListener {
    /**
     * The clicked view v is never read, so the result depends only on action and target. Any
     * action outside 0 to 20, negatives included, reaches the final else branch, which requires a
     * MediaStoryItemView.
     */
    override fun onClick(v: View?) {
        when (action) {
            // Action 0 only forwards the click to the item's onClosed callback.
            0 -> (target as ReelsItemView).onClosed.invoke()
            // The cart view click is tracked with the current group, story and cart before the
            // product list opens. Passing null to showProducts is the same call that action 9
            // makes on StoryPresenter.
            1 -> (target as ZentaBexView).run {
                peltedorTracker.trackEvent(
                    AnalyticsEvent.CartViewClicked,
                    currentGroup(),
                    currentStory(),
                    cart = cart
                )
                showProducts(null)
            }
            // Action 2 only forwards the click to the item's share callback.
            2 -> (target as ZentaBexItemView).onShareRequest.invoke()
            3 -> {

                // Actions 3, 17 and 18 and the final else branch all report a reaction with
                // cartContext() and three nulls, then dispatch the same context. They differ only
                // in the event type and the target type.
                with(target as StoryItemViewHolder) {
                    onUserReaction.invoke(AnalyticsEvent.ButtonActionClicked, cartContext(), null, null, null)
                    ViewStateUtils.dispatch(this, cartContext())
                }
            }

            // Action 4 moves from the basic information step to the contract step, reusing the
            // version and step config id already held by the BasicInfoStepFragment.
            4 -> {
                val data: MutableList<Version> = ArrayList()
                target as BasicInfoStepFragment

                val bundle = Bundle()
                // customerInfo is read through the class rather than the target instance, so the
                // address view model receives whatever value was last stored there, which may be
                // null.
                val customerInfo: CustomerNewInfo? = BasicInfoStepFragment.customerInfo

                (target.viewModel as AddressViewModel).updateCustomer(customerInfo)


                // The contract step gets its arguments under the same versionb_list and
                // step_config_id keys that the other navigation branches in this class use.
                val contractStepFragment: Fragment = ContractStepFragment()
                bundle.putParcelable("versionb_list", target.version)
                bundle.putInt("step_config_id", target.stepConfigId)

                // Arguments are attached before the fragment goes to the activity, because
                // Fragment.setArguments may not be called once the fragment's state has been
                // saved.
                contractStepFragment.arguments = bundle
                (target.activity as KYCStepsActivity).showFragmentIfAbsent(contractStepFragment)
            }
            // Action 5 handles a tapped rule row. It flattens the versions of the rule's step
            // config and copies the first version, its first step and its document id into the
            // KycFragment. Unless the rule is PROCESSING or APPROVED, it then opens a screen
            // chosen by document id, number of versions, selfie type and version flags. When the
            // adapter has no resourceProvider, the click does nothing.
            5 -> {
                var selfieType = 0
                val clickedView = target as RuleViewHolder
                val clickListener: RuleAdapter = clickedView.adapter
                val resourceProvider: KycFragment? = clickListener.resourceProvider
                if (resourceProvider != null) {
                    val data: ArrayList<Version> = ArrayList()
                    // The rule is taken from the adapter's rules list at the index returned by
                    // bindingAdapterPosition, and its sort order serves as the step config id, the step id and the
                    // preferences key below.
                    val position = clickedView.bindingAdapterPosition
                    if (position == RecyclerView.NO_POSITION) return
                    val rule = clickListener.rules[position] as Rule
                    // The step config is loaded from AppPreferences using the rule's sort order,
                    // so the click depends on that config having been stored earlier.
                    val stepConfig: StepConfig = AppPreferences.getStepConfig(
                        resourceProvider.mContext,
                        rule.getSortOrder()
                    )!!


                    // Each version is stamped with its parent document's id and the rule's sort
                    // order before being collected. For example, documents with two and one
                    // versions give data of size 3 in document order. data.size is 1 only for a
                    // single document with a single version.
                    for (x in stepConfig.getmDocuments() as List<DocumentList>) {
                        for (y in x.getVersions()) {
                            y.setDocumentId(x.getId())
                            y.setStepId(rule.getSortOrder())
                        }
                        data.addAll(x.getVersions())
                    }

                    // A null selfie type becomes -1, so the branches below treat -1 as no selfie
                    // type and 0 as a distinct value. data must not be empty, because data[0]
                    // throws IndexOutOfBoundsException on an empty list.
                    selfieType =
                        if (data[0].getSelfieType() != null) data[0].getSelfieType() else -1

                    // These four KycFragment fields are shared state that later branches read
                    // instead of data[0]. They are written before the status check, so a
                    // PROCESSING or APPROVED rule still updates them. getSteps()[0] requires the
                    // first version to have at least one step.
                    resourceProvider.version = data[0]
                    resourceProvider.stepConfigId = rule.getSortOrder()
                    resourceProvider.step = resourceProvider.version.getSteps()[0] as Step
                    resourceProvider.documentId = resourceProvider.version.getDocumentId()

                    // A rule whose status is PROCESSING or APPROVED opens no screen. For it, the
                    // click only refreshes the fields set above.
                    if (((rule.getStatus() == "PROCESSING").not() &&
                                (rule.getStatus() == "APPROVED").not())
                    ) {
                        // A single version goes straight to a capture, form or information screen.
                        // Several versions go to the document selection screen in the else branch.
                        if (data.size == 1) {
                            val fragment: BaseFragment
                            val bundle: Bundle
                            // SE with selfie type -1 opens SelfieInformationFragment. Its
                            // arguments are filled by the shared tail after the whole if chain.
                            if (resourceProvider.documentId.equals("SE", ignoreCase = true) &&
                                (rule.getStatus() == "APPROVED").not() && selfieType == -1
                            ) {
                                var docName: String? = ""
                                if (data.size > 1) {
                                    docName = rule.getTitle()
                                } else {
                                    docName = data[0].getType()
                                }
                                // The fragment and bundle are vals here and receive their
                                // arguments in the shared tail that follows the chain.
                                fragment = SelfieInformationFragment()
                                bundle = Bundle()
                            } else if (resourceProvider.documentId.equals("SE", ignoreCase = true) &&
                                (rule.getStatus() == "APPROVED").not() && selfieType == 0
                            ) {
                                Log.d("TAG", "onOnItemSelected: Auto Selfie")
                                // SE with selfie type 0 opens SelfiePoseFragment. Its own bundle
                                // also carries the first step as a Parcelable, and it returns
                                // early so the shared tail is skipped.
                                fragment = SelfiePoseFragment()
                                val poseBundle = Bundle()
                                poseBundle.putInt("step_config_id", rule.getSortOrder())
                                poseBundle.putString("tool_bar_tittle", stepConfig.getDocumentSelectionTitle())
                                poseBundle.putString("screen_name", "camera_screen")
                                poseBundle.putParcelable("versionb_list", data[0])
                                poseBundle.putParcelable("step", data[0].getSteps()[0] as Parcelable)
                                // Every replaceFragment and addFragment call in this class passes
                                // the same container id, so each new screen takes the place of the
                                // previous one in that container.
                                fragment.setArguments(poseBundle)
                                (resourceProvider.requireActivity() as KYCStepsActivity).replaceFragment(
                                    2131362084,
                                    fragment
                                )
                                return
                            } else if (!resourceProvider.documentId.equals("SE", ignoreCase = true) ||
                                rule.getStatus() == "APPROVED" || selfieType == 0 || selfieType == -1
                            ) {
                                // Only document ids other than SE reach this point. An SE version
                                // with any other selfie type, such as 1, lands in the final else
                                // and also opens SelfieInformationFragment. Inside this block, ID,
                                // VA, PA and DL skip ahead to the crop or capture flow. data[0]
                                // and resourceProvider carry the same document id, because it was
                                // copied at the top.
                                if (!data[0].getDocumentId().equals("ID", ignoreCase = true) &&
                                    !resourceProvider.documentId.equals("VA", ignoreCase = true) &&
                                    !resourceProvider.documentId.equals("PA", ignoreCase = true) &&
                                    (!resourceProvider.documentId.equals("DL", ignoreCase = true) ||
                                            rule.getStatus() == "APPROVED")
                                ) {
                                    val captureFragment: BaseFragment
                                    val captureBundle: Bundle
                                    // IB and UB go to the else branch, which offers photo capture
                                    // or a manual address form. All remaining ids are handled
                                    // here, where only SG and CO can navigate.
                                    if (!resourceProvider.documentId.equals("IB", ignoreCase = true) &&
                                        (!resourceProvider.documentId.equals("UB", ignoreCase = true) ||
                                                rule.getStatus() == "APPROVED")
                                    ) {
                                        // SG opens BasicInfoStepFragment with the sort order and
                                        // the first version, then returns before the shared
                                        // capture tail.
                                        if (resourceProvider.documentId.equals("SG", ignoreCase = true) &&
                                            (rule.getStatus() == "APPROVED").not()
                                        ) {
                                            var docName: String? = ""
                                            if (data.size > 1) {
                                                docName = rule.getTitle()
                                            } else {
                                                docName = data[0].getType()
                                            }
                                            val basicInfoFragment = BasicInfoStepFragment()
                                            val basicInfoBundle = Bundle()
                                            basicInfoBundle.putInt("step_config_id", rule.getSortOrder())
                                            basicInfoBundle.putParcelable("versionb_list", data[0])
                                            basicInfoFragment.setArguments(basicInfoBundle)
                                            (resourceProvider.requireActivity() as KYCStepsActivity).replaceFragment(
                                                2131362084,
                                                basicInfoFragment
                                            )
                                            return
                                        }
                                        // CO continues only when selectedIndex is the last index
                                        // of steps. With three steps, only index 2 proceeds. Every
                                        // other document id, or CO at any other position, returns
                                        // without navigating.
                                        if (!resourceProvider.documentId.equals("CO", ignoreCase = true) ||
                                            rule.getStatus() == "APPROVED" ||
                                            resourceProvider.selectedIndex != resourceProvider.steps.size - 1
                                        ) return
                                        var docName: String? = ""
                                        if (data.size > 1) {
                                            docName = (resourceProvider.mContext as KYCStepsActivity)
                                                .binding.content.inputField.text.toString()
                                        } else {
                                            docName = data[0].getType()
                                        }
                                        // ContractDocumentFragment receives its arguments in the
                                        // shared tail below.
                                        captureFragment = ContractDocumentFragment()
                                        captureBundle = Bundle()
                                    } else {
                                        // When manual text entry is off, IB or UB opens
                                        // CaptureStepFragment with the current step's capture
                                        // title and returns. Otherwise it falls through to the
                                        // address form.
                                        if (!resourceProvider.version.getManualTextEntry()) {
                                            var docName: String? = ""
                                            if (data.size > 1) {
                                                docName = rule.getTitle()
                                            } else {
                                                docName = data[0].getType()
                                            }
                                            val stepFragment: BaseFragment = CaptureStepFragment()
                                            val stepBundle = Bundle()
                                            stepBundle.putInt("step_config_id", rule.getSortOrder())
                                            stepBundle.putString(
                                                "tool_bar_tittle",
                                                resourceProvider.step.getCaptureTitle()
                                            )
                                            stepBundle.putString("screen_name", "camera_screen")
                                            // resourceProvider.version was set to data[0] above,
                                            // so this passes the same version that the other paths
                                            // pass.
                                            stepBundle.putParcelable("versionb_list", resourceProvider.version)
                                            stepFragment.setArguments(stepBundle)
                                            (resourceProvider.activity as KYCStepsActivity).replaceFragment(
                                                2131362084,
                                                stepFragment
                                            )
                                            return
                                        }
                                        var docName: String? = ""
                                        if (data.size > 1) {
                                            docName = rule.getTitle()
                                        } else {
                                            docName = data[0].getType()
                                        }
                                        // AddressFormFragment uses the shared tail below, like
                                        // ContractDocumentFragment.
                                        captureFragment = AddressFormFragment()
                                        captureBundle = Bundle()
                                    }
                                    // The shared tail sets the sort order, the document selection
                                    // title, the screen name and the first version for both
                                    // ContractDocumentFragment and AddressFormFragment.
                                    captureBundle.putInt("step_config_id", rule.getSortOrder())
                                    captureBundle.putString(
                                        "tool_bar_tittle",
                                        stepConfig.getDocumentSelectionTitle()
                                    )
                                    captureBundle.putString("screen_name", "camera_screen")
                                    captureBundle.putParcelable("versionb_list", data[0])
                                    captureFragment.setArguments(captureBundle)
                                    (resourceProvider.requireActivity() as KYCStepsActivity).replaceFragment(
                                        2131362084,
                                        captureFragment
                                    )
                                    return
                                }
                                // ID, VA, PA and DL arrive here. A version flagged for manual crop
                                // opens DocumentCropFragment, which also carries the NFC flag and
                                // the current step.
                                if (data[0].getManualCrop()) {
                                    val cropFragment = DocumentCropFragment()
                                    val cropBundle = Bundle()
                                    cropBundle.putInt("step_config_id", resourceProvider.stepConfigId)
                                    cropBundle.putString("screen_name", "camera_screen")
                                    cropBundle.putParcelable("versionb_list", resourceProvider.version)
                                    cropBundle.putBoolean("nfc_enabled", resourceProvider.version.getNfc())
                                    cropBundle.putParcelable("step", resourceProvider.step)
                                    cropFragment.setArguments(cropBundle)

                                    // Any exception raised while replacing the fragment is caught
                                    // and dropped, and the click ends at the return either way.
                                    try {
                                        (resourceProvider.activity as KYCStepsActivity).replaceFragment(
                                            2131362084,
                                            cropFragment
                                        )
                                    } catch (e: java.lang.Exception) {

                                    }
                                    return
                                }

                                var docName: String? = ""
                                docName = if (data.size > 1) {
                                    rule.getTitle()
                                } else {
                                    data[0].getType()
                                }

                                val captureFragment = SydeVioFragment()
                                val captureBundle = Bundle()

                                // Before a fresh capture, the stored front and back values for
                                // this document type and customer are overwritten with null. The
                                // key joins the prefix, the type and the customer id, so type T
                                // with customer id 42 gives frontT42 and backT42. Action 14 clears
                                // the same pair of keys.
                                AppPreferences.saveSecureStringAlt(
                                    resourceProvider.mContext,
                                    "front" + data[0].getType() +
                                            AppPreferences.getCustomerDetail(resourceProvider.mContext)!!.getId(),
                                    null
                                )
                                AppPreferences.saveSecureString(
                                    resourceProvider.mContext,
                                    "back" + data[0].getType() +
                                            AppPreferences.getCustomerDetail(resourceProvider.mContext)!!.getId(),
                                    null
                                )

                                // nfc_enabled copies the version's NFC flag, so the capture screen
                                // learns whether an NFC step follows.
                                if (!data[0].getNfc()) {
                                    captureBundle.putBoolean("nfc_enabled", false)
                                } else {
                                    captureBundle.putBoolean("nfc_enabled", true)
                                }

                                captureBundle.putInt("step_config_id", rule.getSortOrder())
                                captureBundle.putString(
                                    "tool_bar_tittle",
                                    stepConfig.getDocumentSelectionTitle()
                                )
                                captureBundle.putString("screen_name", "camera_screen")
                                captureBundle.putParcelable("versionb_list", data[0])
                                captureFragment.setArguments(captureBundle)
                                (resourceProvider.requireActivity() as KYCStepsActivity).replaceFragment(
                                    2131362084,
                                    captureFragment
                                )
                                return
                            } else {
                                fragment = SelfieInformationFragment()
                                bundle = Bundle()
                            }
                            // The shared tail for both SelfieInformationFragment cases adds the
                            // step config id, the selection title, the screen name and the first
                            // version.
                            bundle.putInt("step_config_id", rule.getSortOrder())
                            bundle.putString("tool_bar_tittle", stepConfig.getDocumentSelectionTitle())
                            bundle.putString("screen_name", "camera_screen")
                            bundle.putParcelable("versionb_list", data[0])
                            fragment.setArguments(bundle)
                            (resourceProvider.requireActivity() as KYCStepsActivity).replaceFragment(
                                2131362084,
                                fragment
                            )
                        } else {
                            // With several versions, KycDocumentSelectionFragment opens with title
                            // ID for ID, VA, PA and DL, and with title IB for IB and UB. Any other
                            // document id returns without navigating.
                            val selectionFragment: KycDocumentSelectionFragment
                            val bundle: Bundle
                            if (!resourceProvider.documentId.equals("ID", ignoreCase = true) &&
                                !resourceProvider.documentId.equals("VA", ignoreCase = true) &&
                                !resourceProvider.documentId.equals("PA", ignoreCase = true) &&
                                (!resourceProvider.documentId.equals("DL", ignoreCase = true) ||
                                        rule.getStatus() == "APPROVED")
                            ) {
                                if (!resourceProvider.documentId.equals("IB", ignoreCase = true) &&
                                    !resourceProvider.documentId.equals("DL", ignoreCase = true) &&
                                    (!resourceProvider.documentId.equals("UB", ignoreCase = true) ||
                                            rule.getStatus() == "APPROVED")
                                ) return
                                var docName: String? = ""
                                if (data.size > 1) {
                                    docName = rule.getTitle()
                                } else {
                                    docName = data[0].getType()
                                }
                                selectionFragment = KycDocumentSelectionFragment()
                                bundle = Bundle()
                                bundle.putInt("step_config_id", rule.getSortOrder())
                                bundle.putString("title", "IB")
                            } else {
                                var docName: String? = ""
                                if (data.size > 1) {
                                    docName = rule.getTitle()
                                } else {
                                    docName = data[0].getType()
                                }
                                selectionFragment = KycDocumentSelectionFragment()
                                bundle = Bundle()
                                bundle.putInt("step_config_id", rule.getSortOrder())
                                bundle.putString("title", "ID")
                            }
                            // The whole flattened list travels under versionb_list as an
                            // ArrayList. The single-version paths put one Version under the same
                            // key, so the receiving fragment determines which type it reads.
                            bundle.putParcelableArrayList("versionb_list", data)
                            selectionFragment.setArguments(bundle)
                            (resourceProvider.requireActivity() as KYCStepsActivity).replaceFragment(
                                2131362084,
                                selectionFragment
                            )
                        }
                    }
                }
                // Action 5 always ends here, whether or not a screen was opened.
                return
            }
            // Action 6 sends a back press to KYCStepsActivity, and action 7 sends one to
            // NoNfcActivity.
            6 -> {
                (target as KYCStepsActivity).onBackPressed()
            }

            7 -> (target as NoNfcActivity).onBackPressed()

            // Action 8 crops the image in the crop view. It then either writes a JPEG to tempFile
            // and navigates, or uploads the image as a base64 data URI and opens a KycFragment.
            8 -> {

                with(target as ImageCropFragment) {
                    val cropImageView = binding.cropImageView
                    // sizeOption is fixed at NONE, so the URI-based crop below runs only when
                    // loadedUri is non-null and x is greater than 1.
                    val sizeOption = SizeOption.NONE
                    // When i is null, no crop happens, bitmap stays null and the rest of the
                    // branch is skipped.
                    val bitmap: Bitmap? = if (cropImageView.i != null) {
                        cropImageView.a.clearAnimation()
                        val loadedUri = cropImageView.w
                        val overlayView = cropImageView.b
                        var croppedBitmap: Bitmap? = null
                        if (loadedUri != null && (cropImageView.x > 1 || sizeOption == SizeOption.SAMPLING)) {
                            // The target size is i's dimensions multiplied by x. For example, 1000
                            // by 750 with x equal to 2 gives 2000 by 1500.
                            val orgWidth = cropImageView.i.width * cropImageView.x
                            val orgHeight = cropImageView.i.height * cropImageView.x
                            val context = cropImageView.context
                            val cropPoints = cropImageView.c()
                            val degreesRotated = cropImageView.k
                            val fixAspectRatio = overlayView.u
                            val aspectRatioX = overlayView.v
                            val aspectRatioY = overlayView.w
                            val flipHorizontally = cropImageView.l
                            val flipVertically = cropImageView.m
                            // The sample multiplier doubles after each OutOfMemoryError, giving
                            // attempts at 1, 2, 4, 8 and 16. A failure at 16 raises it to 32,
                            // which exceeds the limit, and a RuntimeException is thrown that wraps
                            // the error and names the URI.
                            var sampleMulti = 1
                            while (true) {
                                try {
                                    croppedBitmap = CropBitmapUtils.cropBitmap(
                                        context,
                                        loadedUri,
                                        cropPoints,
                                        degreesRotated,
                                        orgWidth,
                                        orgHeight,
                                        fixAspectRatio,
                                        aspectRatioX,
                                        aspectRatioY,
                                        0,
                                        0,
                                        flipHorizontally,
                                        flipVertically,
                                        sampleMulti
                                    ).bitmap
                                    break
                                } catch (ex: OutOfMemoryError) {
                                    sampleMulti *= 2
                                    if (sampleMulti > 16) {
                                        throw RuntimeException(
                                            "Failed to handle OOM by sampling (" + sampleMulti + "): " + loadedUri + "\r\n" + ex.message,
                                            ex
                                        )
                                    }
                                }
                            }
                        } else {
                            val bitmapToCrop = cropImageView.i
                            val cropPoints = cropImageView.c()
                            val degreesRotated = cropImageView.k
                            val fixAspectRatio = overlayView.u
                            val aspectRatioX = overlayView.v
                            val aspectRatioY = overlayView.w
                            val flipHorizontally = cropImageView.l
                            val flipVertically = cropImageView.m
                            // The in-memory crop retries at scales 1, 0.5, 0.25 and 0.125 as comp
                            // doubles. A failure at comp 8 raises it to 16, and the original
                            // OutOfMemoryError is rethrown.
                            var comp = 1
                            while (true) {
                                val scale: Float = 1f / comp
                                try {
                                    croppedBitmap = CropBitmapUtils.cropBitmapWithScale(
                                        bitmapToCrop,
                                        cropPoints,
                                        degreesRotated,
                                        fixAspectRatio,
                                        aspectRatioX,
                                        aspectRatioY,
                                        scale,
                                        flipHorizontally,
                                        flipVertically
                                    )
                                    break
                                } catch (ex: OutOfMemoryError) {
                                    comp *= 2
                                    if (comp > 8) {
                                        throw ex
                                    }
                                }
                            }
                        }
                        // The if expression evaluates to croppedBitmap, which holds the result of
                        // the attempt that succeeded.
                        croppedBitmap
                    } else {
                        null
                    }
                    if (bitmap != null) {

                        // fromDocumentCropper is compared with "true" ignoring case, so TRUE also
                        // selects the file path. Any other value, including an empty string,
                        // selects the upload path.
                        if (fromDocumentCropper.equals("true", ignoreCase = true)) {
                            val baos1 = ByteArrayOutputStream()
                            // JPEG quality 100 is the highest compression setting, so the saved
                            // file keeps as much detail as the format allows.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos1)
                            val bytes = baos1.toByteArray()

                            try {
                                // navigateToResult runs inside use, before the stream closes. If
                                // an IOException is thrown while opening or writing, its stack
                                // trace is printed and navigation is skipped.
                                FileOutputStream(tempFile).use { fos ->
                                    fos.write(
                                        bytes
                                    )
                                    navigateToResult(tempFile)
                                }
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }
                        } else {
                            // The upload path encodes the JPEG with Base64.DEFAULT, which wraps
                            // lines, and adds the image/jpeg data URI prefix before
                            // ImageDataConverter.convert.
                            val baos = ByteArrayOutputStream()
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
                            val imageBytes = baos.toByteArray()

                            val imageData = ImageDataConverter.convert(
                                "data:image/jpeg;base64," + Base64.encodeToString(
                                    imageBytes,
                                    Base64.DEFAULT
                                )
                            )

                            (viewModel as KycViewModel?)!!.uploadDocument(
                                stepConfigId,
                                version,
                                imageData,
                                null
                            )
                            // The whole back stack is popped (inclusive) only while the fragment
                            // still has an activity. The new KycFragment is added afterwards
                            // either way.
                            if (activity != null) {
                                activity!!.supportFragmentManager
                                    .popBackStackImmediate(null, 1)
                            }
                            // This branch adds the KycFragment instead of replacing, passing only
                            // the version under versionb_list.
                            val inputFragment = KycFragment()
                            val bundle = Bundle()
                            bundle.putParcelable("versionb_list", version)
                            inputFragment.setArguments(bundle)
                            (mActivity as KYCStepsActivity).addFragment(
                                (2131362084),
                                inputFragment
                            )
                        }
                    }

                }

            }
            // Action 9 is the same tracking and product-list step as action 1, applied to a
            // StoryPresenter.
            9 -> {
                (target as StoryPresenter).run {
                    peltedorTracker.trackEvent(
                        AnalyticsEvent.CartViewClicked,
                        currentGroup(),
                        currentStory(),
                        cart = cart
                    )
                    showProducts(null)
                }
            }

            // Action 10 hands a StoryFilterLambda to runIfAttached, then disables the crop button
            // and marks the fragment as processing. A disabled button receives no further taps
            // until something re-enables it.
            10 -> {

                with(target as DocumentCropFragment) {
                    runIfAttached(StoryFilterLambda(this))

                    binding!!.captureButton.isEnabled = false
                    isProcessing = true

                }
            }

            // Action 11 requests the storage write permission with request code 1 when it is not
            // granted. It then observes resultLiveData with a ContractFormObserver, whatever the
            // permission outcome.
            11 -> {

                with(target as ContractDocumentFragment) {
                    val docType = version
                    val eventKey = EventKeys.DownloadButton.value
                    ArrayList<Any>()
                    val context = mActivity
                    if (ContextCompat.checkSelfPermission(
                            context,
                            "android.permission.WRITE_EXTERNAL_STORAGE"
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        ActivityCompat.requestPermissions(
                            context,
                            ContractDocumentFragment.storagePermissions,
                            1
                        )
                    }


                    (viewModel as KycStepViewModel).resultLiveData.removeObservers(this)
                    (viewModel as KycStepViewModel).resultLiveData.observe(
                        this,
                        ContractFormObserver(this, 0)
                    )
                }

            }

            // Action 12 only calls the presenter's onButtonClick callback. Actions 13 and 16 only
            // dismiss their dialogs.
            12 -> {
                (target as ButtonPresenter).onButtonClick.invoke()
            }

            13 -> {
                (target as ProductDialog).dismiss()
            }

            // Action 14 handles a chosen version in the document list. It returns at once when the
            // adapter has no fragment, and otherwise picks capture, NFC scan, step capture or
            // address form from the file type and version flags.
            14 -> (target as DocumentViewHolder).run {
                val frag = adapter.fragment ?: return
                // The version is read from the adapter at the holder's bindingAdapterPosition. A null
                // NFC-only flag counts as false.
                if (bindingAdapterPosition == RecyclerView.NO_POSITION) return
                val version = adapter.versions[bindingAdapterPosition] as Version
                val nfcOnly = version.getNfcOnly() ?: false

                val nextFragment: BaseFragment
                val bundle: Bundle
                // An ID version without NFC opens SydeVioFragment with NFC disabled, after
                // clearing the stored front and back values as action 5 does.
                if (!version.getNfc() && frag.fileType.equals("ID", ignoreCase = true)) {
                    ArrayList<Any>()
                    nextFragment = SydeVioFragment()
                    AppPreferences.saveSecureStringAlt(
                        frag.mContext,
                        "front" + version.getType() + AppPreferences.getCustomerDetail(
                            frag.mContext
                        )!!.getId(), null
                    )
                    AppPreferences.saveSecureString(
                        frag.mContext,
                        "back" + version.getType() + AppPreferences.getCustomerDetail(
                            frag.mContext
                        )!!.getId(), null
                    )
                    bundle = Bundle()
                    bundle.putBoolean("nfc_enabled", false)
                    bundle.putInt("step_config_id", frag.stepConfigId)
                    bundle.putString(
                        "tool_bar_tittle",
                        frag.stepConfig!!.getDocumentSelectionTitle()
                    )
                } else {
                    // An NFC-only ID skips the photo step and starts NFCScanActivity for result
                    // with request code 2. This happens only when birth date, expiry date and
                    // document number are all stored non-empty and the device reports an NFC
                    // adapter. Otherwise it falls through to the capture check below.
                    if (nfcOnly && frag.fileType.equals("ID", ignoreCase = true) && version.getNfc()) {
                        // NfcAdapter.getDefaultAdapter returns null on devices without NFC
                        // hardware, which keeps the scan from starting there.
                        if (AppPreferences.getBirthDate(frag.mContext).isNotEmpty() &&
                            AppPreferences.getExpireDate(frag.mContext).isNotEmpty() &&
                            AppPreferences.getDocumentNo(frag.mContext).isNotEmpty() &&
                            version.getNfcOnly() && NfcAdapter.getDefaultAdapter(frag.mContext) != null
                        ) {
                            ArrayList<Any>()
                            val intent = Intent(frag.mContext, NFCScanActivity::class.java)
                            val nfcBundle = Bundle()
                            nfcBundle.putBoolean("mockFlow", false)
                            nfcBundle.putInt("step_config_id", frag.stepConfigId)
                            nfcBundle.putParcelable("versionb_list", version)
                            nfcBundle.putString("version_type", version.getDocumentId())
                            intent.putExtras(nfcBundle)
                            frag.startActivityForResult(intent, 2)
                            return
                        }
                    }

                    // An ID version with NFC opens the same capture screen but with nfc_enabled
                    // true.
                    if (version.getNfc() && frag.fileType.equals("ID", ignoreCase = true)) {
                        ArrayList<Any>()
                        nextFragment = SydeVioFragment()
                        AppPreferences.saveSecureStringAlt(
                            frag.mContext,
                            "front" + version.getType() + AppPreferences.getCustomerDetail(
                                frag.mContext
                            )!!.getId(), null
                        )
                        AppPreferences.saveSecureString(
                            frag.mContext,
                            "back" + version.getType() + AppPreferences.getCustomerDetail(
                                frag.mContext
                            )!!.getId(), null
                        )
                        bundle = Bundle()
                        bundle.putBoolean("nfc_enabled", true)
                        bundle.putInt("step_config_id", frag.stepConfigId)
                        bundle.putString(
                            "tool_bar_tittle",
                            frag.stepConfig!!.getDocumentSelectionTitle()
                        )
                    } else {
                        // In this branch the file type is never ID, because both ID cases were
                        // taken above, so only IB proceeds and every other type ends the click.
                        if (!frag.fileType.equals("IB", ignoreCase = true)) {
                            return
                        }
                        // Without manual text entry, IB opens CaptureStepFragment, whose bundle
                        // has no toolbar title. With manual entry, it opens AddressFormFragment
                        // with the selection title.
                        if (!version.getManualTextEntry()) {
                            nextFragment = CaptureStepFragment()
                            bundle = Bundle()
                            bundle.putInt("step_config_id", frag.stepConfigId)
                        } else {
                            ArrayList<Any>()
                            nextFragment = AddressFormFragment()
                            bundle = Bundle()
                            bundle.putInt("step_config_id", frag.stepConfigId)
                            bundle.putString(
                                "tool_bar_tittle",
                                frag.stepConfig!!.getDocumentSelectionTitle()
                            )
                        }
                    }
                }

                // Every path that reaches this tail has assigned nextFragment and bundle exactly
                // once, so the screen name and version are added to all of them.
                bundle.putString("screen_name", "camera_screen")
                bundle.putParcelable("versionb_list", version)
                nextFragment.setArguments(bundle)
                // The activity is cast to a nullable type and then !!, so a fragment that is no
                // longer attached throws NullPointerException here.
                val activity = frag.activity as KYCStepsActivity?
                activity!!.replaceFragment(2131362084, nextFragment)
            }

            // Action 15 advances the selfie flow. Without a front camera it emits
            // NoFrontCameraState and stops. With CameraReady, successive taps move the instruction
            // state from FaceIdle to FaceSearching to FaceFound. For example, three taps starting
            // at FaceIdle leave the state at FaceFound, and the third tap emits CameraReady.
            15 -> {

                with(target as SelfieInformationFragment) {
                    val v2 = viewModel
                    val hasFront =
                        requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT)
                    val ui = v2.uiEvent
                    if (!hasFront) {
                        ui.value = NoFrontCameraState
                        return
                    }

                    when (v2.selfieType.value) {
                        is CameraReady -> when (v2.instructionState.value) {
                            is FaceIdle -> {
                                v2.instructionState.value = FaceSearching; return
                            }

                            is FaceSearching -> {
                                v2.instructionState.value = FaceFound; return
                            }

                            is FaceFound -> {
                                // fall through
                            }

                            else -> return
                        }

                        is CameraWaiting -> {
                            /* no-op */
                        }

                        else -> return
                    }

                    // This line is reached only from CameraReady with FaceFound, or from
                    // CameraWaiting. It emits the current selfie type to uiEvent.
                    ui.value = v2.selfieType.value
                }

            }

            16 -> {
                (target as CaptureDialog).dismiss()
            }

            // Action 17 reports a product card click, and action 18 reports a button action click.
            // Both then dispatch the same cart context.
            17 -> {
                (target as BannerItemAction).run {
                    onUserReaction.invoke(
                        AnalyticsEvent.ProductCardClicked,
                        cartContext(),
                        null,
                        null,
                        null
                    )
                    ViewStateUtils.dispatch(this, cartContext())
                }
            }

            18 -> {
                (target as ButtonItem).run {
                    onUserReaction.invoke(
                        AnalyticsEvent.ButtonActionClicked,
                        cartContext(),
                        null,
                        null,
                        null
                    )
                    ViewStateUtils.dispatch(this, cartContext())
                }
            }

            // Action 19 copies the layer's code to the clipboard under the label promoCode and
            // always reports PromoCodeCopied. The promo view is shown only when it is hidden, so a
            // tap while it is already visible leaves the earlier hide timer unchanged.
            19 -> {
                (target as StoryOpenEvent).run {
                    ClipboardUtils.copyToClipboard(context, "promoCode", peltedorLayer.code)

                    if (promoView().isVisible.not()) {
                        // removeCallbacksAndMessages(null) clears every pending callback and
                        // message on this handler, so a hide posted earlier cannot fire while the
                        // new fade-in runs.
                        handler.value.removeCallbacksAndMessages(null)
                        promoView().apply {
                            isVisible = true
                            // Alpha is reset to 0 and any running animation is cancelled, so the
                            // 300 ms fade always starts from transparent.
                            this.alpha = 0f
                            animate().cancel()
                            animate().setDuration(300L).alpha(1f)
                        }

                        // LayoutPostRunnable is posted after hideDelay, the only scheduled
                        // follow-up to the fade-in.
                        handler.value.postDelayed(
                            LayoutPostRunnable(this, 1),
                            hideDelay
                        )
                    }
                    onUserReaction.invoke(
                        AnalyticsEvent.PromoCodeCopied,
                        cartContext(),
                        cartContext().eventFactory.build(
                            cartContext(),
                            Int.MIN_VALUE
                        ), null, null
                    )
                }

            }

            // Action 20 toggles a countdown reminder for the story. A null result from findIntent
            // schedules a new alarm, and a non-null result cancels the existing one. Both paths
            // report an event, update the reminder flag and refresh the background.
            20 -> {
                (target as BadgeItem).run {
                    val story = story
                    val reminderHelper = reminderHelper
                    if (reminderHelper.findIntent(story.id) == null) {
                        // Save reminder
                        val outLinkMatch =
                            peltedorLayer.link?.takeIf { link -> link.isNotEmpty() } ?: kotlin.run {
                                Uri.Builder().apply {
                                    scheme("peltedor")
                                    authority("peltedor")
                                    appendQueryParameter("g", groupId)
                                    appendQueryParameter("s", story.id)
                                }.build().toString()
                            }

                        val storyId = story.id
                        // A missing message or delay falls back to the layer's default value.
                        val countdown_notification_message =
                            peltedorLayer.message ?: peltedorLayer.defaultMessage
                        val notificationDelay = peltedorLayer.delay ?: peltedorLayer.defaultDelay

                        // A labelRes of 0 means no string resource, so the non-localized label
                        // becomes the title. Otherwise the title is the localized string.
                        val applicationInfo = reminderHelper.context.applicationInfo
                        val stringId: Int = applicationInfo.labelRes
                        val title =
                            if (stringId == 0) applicationInfo.nonLocalizedLabel.toString()
                            else reminderHelper.context.getString(stringId)

                        // The notification is built now and carried in the intent as a Parcelable
                        // extra, so the receiver can post it when the alarm fires.
                        val countdownNotification = NotificationCompat.Builder(
                            reminderHelper.context,
                            "peltedor-notification-channel-id"
                        ).apply {
                            setContentTitle(title ?: "")
                            setContentText(countdown_notification_message)
                            setSmallIcon(2131231078)
                            setLargeIcon(
                                DrawableUtils.toBitmap(
                                    reminderHelper.context.packageManager.getApplicationIcon(
                                        reminderHelper.context.packageName
                                    )
                                )
                            )
                            setAutoCancel(true)
                            setChannelId("peltedor-notification-channel-id")
                            setOngoing(true)
                            setPriority(NotificationCompat.PRIORITY_HIGH)
                            setCategory(NotificationCompat.CATEGORY_EVENT)
                        }.build()

                        val notificationIntent = outLinkMatch?.let {
                            Intent(
                                reminderHelper.context,
                                PeltedorNotificationReceiver::class.java
                            ).apply {
                                // The explicit package and FLAG_INCLUDE_STOPPED_PACKAGES let the
                                // broadcast reach this app even while it is in the stopped state.
                                this.setPackage(reminderHelper.context.packageName)
                                this.action = "com.fentavio.peltedor.ACTION_COUNTDOWN_NOTIFICATION"
                                putExtra("notification", countdownNotification)
                                putExtra("peltedor-notification-outlink", outLinkMatch)

                                flags = flags or Intent.FLAG_INCLUDE_STOPPED_PACKAGES
                            }
                        }

                        notificationIntent?.let { intent ->
                            val notificationTime = notificationDelay * 1000
                            // The request code is the story id parsed as an Int, so the id must be
                            // a decimal integer string or toInt throws NumberFormatException. A
                            // repeat for the same story matches the same PendingIntent, and
                            // FLAG_UPDATE_CURRENT refreshes its extras. FLAG_IMMUTABLE is required
                            // when targeting Android 12 and later.
                            val notificationID = storyId.toInt()
                            val pendingIntent = PendingIntent.getBroadcast(
                                reminderHelper.context,
                                notificationID,
                                intent,
                                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                            )

                            reminderHelper.alarmManager =
                                reminderHelper.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

                            // From Android 12, exact alarms need the app's permission. When
                            // canScheduleExactAlarms is false, the inexact setAndAllowWhileIdle is
                            // used, and the system may deliver that alarm late.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                                if (reminderHelper.alarmManager.canScheduleExactAlarms()) {
                                    reminderHelper.alarmManager.setExactAndAllowWhileIdle(
                                        AlarmManager.RTC_WAKEUP,
                                        notificationTime,
                                        pendingIntent
                                    )
                                } else {
                                    reminderHelper.alarmManager.setAndAllowWhileIdle(
                                        AlarmManager.RTC_WAKEUP,
                                        notificationTime,
                                        pendingIntent
                                    )
                                }
                            } else {
                                reminderHelper.alarmManager.setExactAndAllowWhileIdle(
                                    AlarmManager.RTC_WAKEUP,
                                    notificationTime,
                                    pendingIntent
                                )
                            }
                        }

                        // The added event is reported before setReminderSet(true), and both run
                        // whatever the alarm scheduling did.
                        onUserReaction.invoke(
                            AnalyticsEvent.CountdownReminderAdded,
                            eventData(),
                            null,
                            null,
                            null
                        )
                        setReminderSet(true)
                    } else {
                        // Remove reminder
                        val pendingIntent: PendingIntent? =
                            reminderHelper.findIntent(story.id)

                        // Both the alarm and the PendingIntent are cancelled. If the alarm service
                        // is unavailable, nothing is cancelled, but the removal is still reported
                        // and the flag is cleared.
                        if (pendingIntent != null) {
                            val alarmManager =
                                reminderHelper.context.getSystemService(Context.ALARM_SERVICE) as? AlarmManager
                            if (alarmManager != null) {
                                reminderHelper.alarmManager = alarmManager
                                alarmManager.cancel(pendingIntent)
                                pendingIntent.cancel()
                            }
                        }

                        onUserReaction.invoke(
                            AnalyticsEvent.CountdownReminderRemoved,
                            eventData(),
                            null,
                            null,
                            null
                        )
                        setReminderSet(false)
                    }

                    // The background is refreshed after either path, using backgroundResId() read
                    // after setReminderSet has run.
                    backgroundView.setBackgroundResource(backgroundResId())
                }

            }

            else -> {
                (target as MediaStoryItemView).apply {

                    // The fallback branch reports an image button click and dispatches with the
                    // promo view's innerView as an extra argument, unlike actions 3, 17 and 18.
                    onUserReaction.invoke(
                        AnalyticsEvent.ImageButtonActionClicked,
                        cartContext(),
                        null,
                        null,
                        null
                    )
                    ViewStateUtils.dispatch(this, cartContext(), promoView().innerView)
                }

            }
        }
    }

}
