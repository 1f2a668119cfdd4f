/*
 * Observes two kinds of LiveData for CheckIdFragment, selected by kind. Kind 0 shows or hides a
 * vertical loading indicator from a Boolean. Any other kind handles an autocrop result: a null
 * result means the MRZ was not found. Otherwise the stored MRZ value is checked while
 * IdCounter.nextId is below the maximum number of attempts, and past that limit the step is
 * completed anyway.
 */
package app.camera

import android.util.Log
import androidx.lifecycle.Observer
import app.amani.helpers.AppPreferences
import app.amani.helpers.IdCounter
import app.ui.dialog.Orientation
import com.meltenia.R
import datamanager.model.autocrop.ResAutocrop
import org.jmrtd.lds.icao.MRZInfo

class AutocropObserver(
    private val owner: CheckIdFragment,
    private val kind: Int
) : Observer<Any?> {

    override fun onChanged(o: Any?) {
        when (kind) {
            0 -> {
                // The value must be a non-null Boolean, because a null would make this cast throw.
                if (o as Boolean) {
                    owner.showLoading(
                        owner.getString(R.string.please_wait),
                        Orientation.VERTICAL
                    )
                } else {
                    owner.dismissLoading()
                }
            }
            else -> {
                val result = o as ResAutocrop?
                if (result != null) {
                    val errorText = if (owner.mVersion?.mrzReadErrorText != null) {
                        owner.mVersion?.mrzReadErrorText!!
                    } else {
                        owner.resources.getString(R.string.mrz_not_found)
                    }

                    // The limit falls back to 3 attempts when the version does not set maxAttempt.
                    val maxAttempt: Int = if (owner.mVersion!!.maxAttempt != null) {
                        owner.mVersion!!.maxAttempt.toInt()
                    } else {
                        3
                    }
                    // For example, with a limit of 3, nextId values 0 to 2 check the MRZ, and 3 or
                    // more go straight to completeStep.
                    if (IdCounter.nextId < maxAttempt) {
                        // Parsed document number, expiry and birth date are tried first. Failing
                        // that, the raw MRZ string is parsed with the JMRTD MRZInfo class.
                        if (AppPreferences.getMrzValue(owner.mContext) != null &&
                            AppPreferences.getMrzValue(owner.mContext)!!.getMRZDocumentNumber() != null &&
                            AppPreferences.getMrzValue(owner.mContext)!!.getMRZExpiryDate() != null &&
                            AppPreferences.getMrzValue(owner.mContext)!!.getMRZBirthDate() != null
                        ) {
                            owner.startNfcScan()
                        } else if (AppPreferences.getMrzValue(owner.mContext) != null &&
                            AppPreferences.getMrzValue(owner.mContext)!!.getValue() != null
                        ) {
                            try {
                                // MRZInfo throws on a malformed MRZ string. The catch below turns
                                // that into onMrzNotFound, and the parsed result is kept in
                                // owner.mrzInfo.
                                owner.mrzInfo =
                                    MRZInfo(AppPreferences.getMrzValue(owner.mContext)!!.getValue())
                                // All three fields must be present to proceed; if any is missing,
                                // the result counts as not found.
                                if (owner.mrzInfo!!.documentCode != null &&
                                    owner.mrzInfo!!.dateOfExpiry != null &&
                                    owner.mrzInfo!!.dateOfBirth != null
                                ) {
                                    owner.startNfcScan()
                                } else {
                                    owner.showErrorDialog()
                                }
                            } catch (e: Exception) {
                                Log.e("TAG", "confirmForNfc() ")
                                owner.showErrorDialog()
                            }
                        } else {
                            owner.showErrorDialog()
                        }
                    } else {
                        owner.finishWithResult()
                    }
                } else {
                    owner.showErrorDialog()
                }
            }
        }
    }
}
