/*
 * Handles the outcome of a passport read for an NFC scan screen. Mode 0 discards the event. In any
 * other mode, the event must be a PassportDTO. An exception is logged under a label chosen by its
 * type and, when the callback has a tag, reported through the activity. Otherwise the portrait is
 * stored on the activity as a bitmap, raw image data, dimensions and a JPEG data URI, and the
 * loading animation replaces the content before the face is shown. A missing portrait is reported
 * like an error.
 */
package app.nfc

import android.graphics.Bitmap
import android.util.Base64
import android.util.Log
import android.view.View
import app.callbacks.PassportCallback
import app.functions.EventConsumer
import com.meltenia.screens.nfc.view.NFCScanActivity
import java.io.ByteArrayOutputStream
import net.sf.scuba.smartcards.CardServiceException
import org.jmrtd.AccessDeniedException
import org.jmrtd.BACDeniedException
import org.jmrtd.PACEException
import org.jmrtd.VerificationStatus

class PassportResultConsumer(
    val passportCallback: PassportCallback,
    val mode: Int,
) : EventConsumer {
    override fun accept(t: Any) {
        if (mode == 0) {
            // This mode ignores the value it receives.
            return
        }

        // Any other payload type throws ClassCastException here.
        val passportResult = t as PassportDTO
        val exception = passportResult.cardServiceException
        // A null tag means failures are only logged and never reported.
        val tag = passportCallback.tag as String?
        val activity = passportCallback.activity as NFCScanActivity

        if (exception != null) {
            // A when block takes the first matching branch, so reordering the types changes which
            // log label a subclass gets. Every branch reports the same way.
            when (exception) {
                is AccessDeniedException -> {
                    Log.d(activity.logTag, "onAccessDeniedException: $exception")
                    if (tag != null) NFCScanActivity.reportError(activity)
                }
                is BACDeniedException -> {
                    Log.d(activity.logTag, "onBACDeniedException: $exception")
                    if (tag != null) NFCScanActivity.reportError(activity)
                }
                is PACEException -> {
                    Log.d(activity.logTag, "onPACEException: $exception")
                    if (tag != null) NFCScanActivity.reportError(activity)
                }
                is CardServiceException -> {
                    Log.d(activity.logTag, "onCardException: $exception")
                    if (tag != null) NFCScanActivity.reportError(activity)
                }
                else -> {
                    Log.d(activity.logTag, "onGeneralException: $exception")
                    if (tag != null) NFCScanActivity.reportError(activity)
                }
            }
            // The exception wins even if a passport is also present.
            return
        }

        val passport = passportResult.passport
        val status = passport?.verificationStatus
        if (status != null && status.ds != null && status.ht != null && status.bac != null && status.cs != null) {
            // The verdicts are evaluated but the outcome is not used.
            val succeeded = VerificationStatus.Verdict.SUCCEEDED
            status.ds == succeeded && status.ht == succeeded && status.bac == succeeded && status.cs == succeeded
        }

        passport!!.portrait?.let { bitmap ->
            activity.faceBitmap = bitmap
            activity.faceImageData = passport.faceData?.image

            ByteArrayOutputStream().apply {
                // Compresses at full quality into this stream. Flag 0 is Base64.DEFAULT.
                activity.faceBitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, this)
                activity.faceBase64 = Base64.encodeToString(toByteArray(), 0)
            }

            activity.faceWidth = activity.faceBitmap!!.width
            activity.faceHeight = activity.faceBitmap!!.height
            // The prefix is added after encoding, so faceBase64 ends up holding a complete data
            // URI.
            activity.faceBase64 = "data:image/jpeg;base64,${activity.faceBase64}"

            // Hides the form and shows the animation before showFace runs.
            activity.binding!!.contentLayout.visibility = View.GONE
            activity.binding!!.lottieAnimation.visibility = View.VISIBLE

            activity.showFace()
        } ?: run {
            Log.d(activity.logTag, "getFace() is null")
            if (tag != null) NFCScanActivity.reportError(activity)
        }

    }
}
