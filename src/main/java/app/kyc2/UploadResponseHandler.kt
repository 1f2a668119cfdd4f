/*
 * Success end of a document or NFC upload for a step: the customer's detail is fetched again, so
 * the rules show the step's new status.
 */
package app.kyc2

import app.amani.helpers.AppPreferences
import datamanager.model.config.Version
import io.reactivex.functions.Consumer

class UploadResponseHandler(
    private val viewModel: KycViewModel,
    private val version: Version?,
    private val stepId: Int,
    private val kind: Int
) : Consumer<Any> {
    override fun accept(value: Any) {
        viewModel.resultState.value = ResultState.Success(value)
        viewModel.hit_customer_api(AppPreferences.getCustomerDetail(viewModel.getAppContext())!!.id.toString())
    }
}
