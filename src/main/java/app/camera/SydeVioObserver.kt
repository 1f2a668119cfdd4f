/*
 * Reacts to one of four LiveData streams of a SydeVioFragment, with kind fixing which
 * payload type onChanged casts to: 0 a download result, 1 an auto-capture event, 2 a captured
 * flag, anything else a frame issue. A failed download falls back to choosing an on-screen frame
 * from the document version's type. Auto-capture events start overlay work once the camera
 * provider is ready. A capture writes the bitmap to a temp file and opens CheckIdFragment in
 * whichever host activity it finds, and frame issues post feedback runnables to the UI thread.
 * Each branch reads state straight off the fragment, so version and binding must already be set.
 */
package app.camera

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Observer
import androidx.core.content.ContextCompat as ContextExecutors
import app.sydevio.AutoCaptureType
import app.sydevio.DownloadState
import app.error.FrameIssue
import app.amani.helpers.AppPreferences
import app.text.StringBuilderUtilsKt
import com.meltenia.R
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import com.meltenia.screens.kyc.view.KYCStepsActivity
import com.meltenia.screens.nfc.view.NFCScanActivity

class SydeVioObserver(private val owner: SydeVioFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> {
                val state = o as DownloadState
                val captureFragment = owner
                // Only FAILED does work; DOWNLOADING and DOWNLOADED only log.
                if (state == DownloadState.FAILED) {
                    Log.d("SydeVioFrag", "Xml file download has been failed ")

                    captureFragment.dismissLoading()
                    val hostActivity = captureFragment.activity
                    val str_key = "front" + captureFragment.version!!.type

                    // The fallback runs only when lookup finds nothing for "front" plus the type
                    // and the version has at least one step, which then becomes the current step.
                    if (StringBuilderUtilsKt.findEncodedImage(
                            captureFragment.activity,
                            StringBuilder(str_key),
                            hostActivity
                        ) == null
                    ) {
                        if (captureFragment.version!!.steps != null && captureFragment.version!!.steps.size > 0) {

                            captureFragment.step = captureFragment.version!!.steps.get(0)

                            val type = captureFragment.version!!.type
                            // Types in this list, e.g. TUR_DL_0 or any containing TUR_ID_3, get
                            // the landscape frame. Otherwise TUR_PA_0, TUR_PA_1, GBR_PA_0 or any
                            // other type containing PA post OverlayUpdateTask 0; TUR_ID_0 gets the
                            // portrait frame; types containing ARE_ID_0 get the face overlay;
                            // ARE_ID_2 gets the landscape frame; any other type leaves the overlay
                            // unchanged.
                            if (type != "TUR_ID_1" && type != "TUR_DL_0" && type != "DL_1" &&
                                type != "DL_0" && type != "GBR_DL_0" && type != "GBR_DL_1" &&
                                type != "TUR_DL_1" && type != "TUR_ID_5" && type.contains("TUR_ID_4") == false &&
                                type.contains("TUR_ID_3") == false && type.contains("IDN_ID_0") == false &&
                                type.contains("KGZ_ID_0") == false
                            ) {
                                if (type == "TUR_PA_0" || type == "TUR_PA_1" || type == "GBR_PA_0") {

                                    captureFragment.requireActivity().runOnUiThread(OverlayUpdateTask(captureFragment, 0))
                                } else if (type == "TUR_ID_0") {

                                    captureFragment.visiblePortrait()
                                } else if (type.contains("PA") == false) {
                                    if (type.contains("ARE_ID_0")) {
                                        captureFragment.showFaceOverlay()
                                    } else if (type == "ARE_ID_2") {
                                        captureFragment.visibleCard()
                                    }
                                } else {
                                    captureFragment.requireActivity().runOnUiThread(OverlayUpdateTask(captureFragment, 0))
                                }
                            } else {

                                captureFragment.visibleCard()
                            }
                        }
                    }
                } else if (state == DownloadState.DOWNLOADING) {

                    Log.d("SydeVioFrag", "Xml file still downloading ")
                } else if (state == DownloadState.DOWNLOADED) {

                    Log.d(
                        "SydeVioFrag",
                        "Xml file downloaded: file path: " + captureFragment.viewModel.xmlFilePath
                    )
                }
            }
            1 -> {
                val event = o as AutoCaptureType
                val captureFragment = owner
                // DEFAULT and GENERIC take the same action and differ only in the log; other
                // events are ignored. The task runs on the main executor when cameraProviderFuture
                // completes, or at once if it already has.
                if (event == AutoCaptureType.DEFAULT) {

                    captureFragment.cameraProviderFuture!!.addListener(
                        OverlayUpdateTask(captureFragment, 2),
                        ContextExecutors.getMainExecutor(captureFragment.requireActivity())
                    )
                    Log.d("SydeVioFrag", "liveEvents: Default auto capture is started")
                } else if (event == AutoCaptureType.GENERIC) {

                    captureFragment.cameraProviderFuture!!.addListener(
                        OverlayUpdateTask(captureFragment, 2),
                        ContextExecutors.getMainExecutor(captureFragment.requireActivity())
                    )
                    Log.d("SydeVioFrag", "liveEvents: Generic auto capture is started")
                }
            }
            2 -> {
                val captured = o as Boolean
                val captureFragment = owner
                // false does nothing; true with no bitmap in the view model backs out through
                // awesomeBackStackIfNeeded.
                if (captured) {

                    val bitmap = captureFragment.viewModel.bitmap
                    if (bitmap != null) {
                        val bytes = ByteArrayOutputStream()
                        // Quality 100 re-encodes the bitmap as JPEG before it is handed on as a
                        // file.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
                        val byteArray: ByteArray = bytes.toByteArray()
                        val context: Context = captureFragment.requireContext()
                        var file: File? = null
                        try {
                            file = File.createTempFile("JPEG_", ".jpg", context.externalCacheDir)
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }

                        // If the temp file could not be created or written, file!! or the write
                        // throws inside this try and is caught, and the screen backs out as it does
                        // without a bitmap.
                        try {
                            FileOutputStream(file!!).use { it.write(byteArray) }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            captureFragment.popBackStackIfNeeded()
                            return
                        }


                        // The arguments pass the fragment's step, version and screen measures on;
                        // "top" carries the preview container's height.
                        val fragment = CheckIdFragment()
                        val args = Bundle()
                        args.putBoolean("nfc_enabled", captureFragment.nfcEnabled)
                        args.putInt("step_config_id", captureFragment.stepConfigId)
                        args.putString(
                            "tool_bar_tittle",
                            captureFragment.toolBarTitle
                        )
                        args.putParcelable("step", captureFragment.step)
                        args.putSerializable("file", file)
                        args.putParcelable("versionb_list", captureFragment.version)
                        args.putInt("height", captureFragment.height)
                        args.putInt("top", captureFragment.binding!!.previewContainer.height)
                        args.putInt("width", captureFragment.width)
                        args.putString("comesFrom", SydeVioFragment.comesFrom)
                        fragment.arguments = args
                        // At most one host cast can succeed; the other throws ClassCastException,
                        // caught and ignored, so the swap happens in whichever of the two
                        // activities hosts the fragment and in neither if it is some other
                        // activity.
                        try {
                            (captureFragment.getActivity() as NFCScanActivity).replaceFragment(
                                R.id.fragmentContainerNfc,
                                fragment
                            )
                        } catch (e: Exception) {
                            // not hosted by NFCScanActivity
                        }
                        try {
                            (captureFragment.getActivity() as KYCStepsActivity).replaceFragment(
                                R.id.fragment_container,
                                fragment
                            )
                        } catch (e: Exception) {
                            // not hosted by KYCStepsActivity
                        }
                    } else {
                        captureFragment.popBackStackIfNeeded()
                    }

                }
            }
            else -> {
                val issue = o as FrameIssue
                val captureFragment = owner

                if (AppPreferences.getGeneralConfigs(captureFragment.requireActivity())!!.appFontColor != null) {
                    AppPreferences.getGeneralConfigs(captureFragment.requireActivity())!!.appFontColor
                }

                val preText: String? = if (issue == FrameIssue.BlUR) {
                    if (captureFragment.version!!.holdStableText != null) {
                        captureFragment.version!!.holdStableText
                    } else {
                        captureFragment.resources.getString(R.string.blur_document)
                    }
                } else {
                    null
                }
                // A blur issue posts DebugLogRunnable(0) and then DebugLogRunnable(2); glare posts
                // only 1, and any other issue only 2.
                if (issue == FrameIssue.BlUR) {
                    captureFragment.requireActivity().runOnUiThread(DebugLogRunnable(0))
                }

                captureFragment.requireActivity().runOnUiThread(
                    if (issue == FrameIssue.GLARE) DebugLogRunnable(
                        1
                    ) else DebugLogRunnable(
                        2
                    )
                )
            }
        }
    }
}
