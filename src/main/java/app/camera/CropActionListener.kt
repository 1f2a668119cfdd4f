/*
 * Handles clicks on CheckIdFragment buttons: action 0 retries, and any other value confirms. Retry
 * returns to the cropper when fromDocumentCropper is "true" in any case, and otherwise restarts
 * capture. Confirm Base64-encodes the current imageFile and stores it under a side key made of
 * "front" or "back", the version type and the customer id. For a version with more than one step,
 * after the front side is stored, step moves to steps[1] and capture starts again through manual
 * crop, the cropper or the camera, in that order of preference. With NFC on, the back-step image
 * is also saved as the NFC image and an NFC scan starts if the adapter is on; otherwise the flow
 * ends in completeStep.
 */
package app.camera

import android.nfc.NfcManager
import android.util.Base64
import android.view.View
import app.events.ClickEvent
import app.amani.helpers.AppPreferences
import app.text.StringBuilderUtilsKt as StoredImages

class CropActionListener(
    private val fragment: CheckIdFragment,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                // Try again
                val eventName = ClickEvent.TryAgain.eventName
                ArrayList<Any>()
                // The comparison ignores case, so "TRUE" and "True" also select the cropper.
                if (fragment.fromDocumentCropper.equals("true", true)) {
                    fragment.openMrzScanner()
                } else {
                    fragment.popBackStackIfNeeded()
                }
            }
            else -> {
                // Confirm
                val eventName = ClickEvent.Confirm.eventName
                ArrayList<Any>()
                // encoded starts empty, so if reading or encoding fails the saved value is the
                // empty string.
                var encoded = ""
                if (fragment.nfcEnabled) {
                    val frontActivity = fragment.mContext
                    val frontKeyBuilder = StringBuilder("front").append(fragment.mVersion!!.type)
                    // The lookup key is "front" plus the type, while the saved key also carries
                    // the customer id; for example, type "ID" and id "7" give lookup "frontID" and
                    // saved key "frontID7".
                    if (StoredImages.findEncodedImage(fragment.mContext, frontKeyBuilder, frontActivity) == null) {
                        // Single-step versions skip the front-storage block and go on to the back
                        // checks.
                        if (fragment.mVersion!!.steps.size > 1) {
                            val frontKey = "front" + fragment.mVersion!!.type + AppPreferences.getCustomerDetail(fragment.mContext)!!.getId()
                            val frontFile = fragment.imageFile!!
                            try {
                                // Flag 0 is Base64.DEFAULT, which pads the output and breaks it
                                // into lines of 76 characters.
                                encoded = Base64.encodeToString(frontFile.readBytes(), 0)
                            } catch (e: OutOfMemoryError) {
                                e.printStackTrace()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            AppPreferences.saveSecureStringAlt(fragment.mContext, frontKey, encoded)
                            // Boolean.valueOf(String) is true only for "true" ignoring case, and
                            // false for null or any other text.
                            AppPreferences.saveBoolean(fragment.mContext, "front", java.lang.Boolean.valueOf(fragment.fromDocumentCropper))
                            // step moves to the second step before capture restarts, so the next
                            // image is taken as the back side.
                            fragment.step = fragment.mVersion!!.steps[1]
                            val manualCrop: Boolean = fragment.mVersion!!.manualCrop!!
                            if (manualCrop) {
                                fragment.openCameraScreen()
                                return
                            }
                            if (fragment.fromDocumentCropper.equals("true", true)) {
                                fragment.openMrzScanner()
                                return
                            }
                            fragment.popBackStackIfNeeded()
                            return
                        }
                    }
                    val backActivity = fragment.mContext
                    val backKeyBuilder = StringBuilder("back").append(fragment.mVersion!!.type)
                    if (StoredImages.findEncodedImage(fragment.mContext, backKeyBuilder, backActivity) == null) {
                        if (fragment.mVersion!!.steps.size > 1) {
                            val backKey = "back" + fragment.mVersion!!.type + AppPreferences.getCustomerDetail(fragment.mContext)!!.getId()
                            val backFile = fragment.imageFile!!
                            // Here try is used as an expression, so a failed read yields ""
                            // directly.
                            val backEncoded: String = try {
                                Base64.encodeToString(backFile.readBytes(), 0)
                            } catch (e: OutOfMemoryError) {
                                e.printStackTrace()
                                ""
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ""
                            }
                            // Unlike the front branch, this does not return, and flow continues to
                            // the back-step check below.
                            AppPreferences.saveSecureStringAlt(fragment.mContext, backKey, backEncoded)
                        }
                    }
                    if (fragment.isNfcAvailable()) {
                        // The NFC image uses the same "back" key pattern as the back image saved
                        // above.
                        val nfcKey = "back" + fragment.mVersion!!.type + AppPreferences.getCustomerDetail(fragment.mContext)!!.getId()
                        val nfcFile = fragment.imageFile!!
                        try {
                            encoded = Base64.encodeToString(nfcFile.readBytes(), 0)
                        } catch (e: OutOfMemoryError) {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        AppPreferences.saveSecureString(fragment.mContext, nfcKey, encoded)
                        // "nfc" is the NFC system service name. Its defaultAdapter is null on
                        // devices without NFC hardware, and such devices get showNfcDisabled.
                        val nfcManager = fragment.mContext.getSystemService("nfc") as NfcManager
                        val defaultAdapter = nfcManager.defaultAdapter
                        if (defaultAdapter != null && defaultAdapter.isEnabled) {
                            fragment.startNfcScan()
                            return
                        }
                        fragment.openNoNfcScreen()
                        return
                    }
                } else {
                    val frontActivity = fragment.mContext
                    val frontKeyBuilder = StringBuilder("front").append(fragment.mVersion!!.type)
                    if (StoredImages.findEncodedImage(fragment.mContext, frontKeyBuilder, frontActivity) == null) {
                        if (fragment.mVersion!!.steps.size > 1) {
                            fragment.imageFile.toString()
                            val frontKey = "front" + fragment.mVersion!!.type + AppPreferences.getCustomerDetail(fragment.mContext)!!.getId()
                            val frontFile = fragment.imageFile!!
                            try {
                                encoded = Base64.encodeToString(frontFile.readBytes(), 0)
                            } catch (e: OutOfMemoryError) {
                                e.printStackTrace()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            AppPreferences.saveSecureStringAlt(fragment.mContext, frontKey, encoded)
                            AppPreferences.saveBoolean(fragment.mContext, "front", java.lang.Boolean.valueOf(fragment.fromDocumentCropper))
                            fragment.step = fragment.mVersion!!.steps[1]
                            val manualCrop: Boolean = fragment.mVersion!!.manualCrop!!
                            if (manualCrop) {
                                fragment.openCameraScreen()
                                return
                            }
                            if (fragment.fromDocumentCropper.equals("true", true)) {
                                fragment.openMrzScanner()
                                return
                            }
                            fragment.popBackStackIfNeeded()
                            return
                        }
                    }
                }
                // This is reached when the front is already stored or the version has a single
                // step, unless an NFC back step returned earlier.
                fragment.finishWithResult()
            }
        }
    }
}
