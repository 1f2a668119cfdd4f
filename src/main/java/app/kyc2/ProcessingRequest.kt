/*
 * Success and error ends of the KYC view model's requests; the kind says which:
 * 9 login answer, 0 config, 11 created customer, 1 customer detail; 10, 6, 12, 2, 7, 8 the errors
 * of login, config, customer creation, detail, NFC upload and document upload. A config is
 * stored (whole and its general configs) before the customer is asked for. A created customer
 * opens the rules (customerData), a fetched detail refreshes them (customerDetail). An error hides the
 * loading state; a 401 answer means the token has expired, a config error ends the flow with
 * CONFIG_ERROR, any other error is handed on with its HTTP status (0 without one).
 */
package app.kyc2

import app.wrap.TaggedHolder
import app.json.JsonHelper
import datamanager.model.config.ResGetConfig
import datamanager.model.customer.ResCustomerDetail
import io.reactivex.functions.Consumer
import networkmanager.exception.ApiException

class ProcessingRequest(private val viewModel: KycViewModel, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        val prefs = TaggedHolder(viewModel.getAppContext())
        when (kind) {
            9 -> viewModel.stepsState.value = ApiResult(ApiResult.Status.LOGIN, value)
            0 -> {
                prefs.putEncryptedString("Zo87Smqg4oFpvEap+vwDHA==", JsonHelper().toJson(value))
                prefs.putEncryptedString("FPog8mj6HHXCX1JUGMK14w==", JsonHelper().toJson((value as ResGetConfig).generalConfigs))
                viewModel.configData.value = value
                viewModel.stepsState.value = ApiResult(ApiResult.Status.CREATE_CUSTOMER, null)
            }
            11, 1 -> {
                viewModel.loadingVisible.value = false
                (if (kind == 11) viewModel.customerData else viewModel.customerDetail).value = value as ResCustomerDetail
            }
            else -> {
                viewModel.loadingVisible.value = false
                val status = (value as? ApiException)?.errorCode ?: 0
                when {
                    status == 401 -> viewModel.isLoading.value = true
                    kind == 6 -> viewModel.stepsState.value = ApiResult(ApiResult.Status.CONFIG_ERROR, value)
                    else -> viewModel.uploadResult.value = status
                }
                if (kind == 8 && value is Throwable) {
                    viewModel.resultState.value = ResultState.Error(value)
                }
            }
        }
    }
}
