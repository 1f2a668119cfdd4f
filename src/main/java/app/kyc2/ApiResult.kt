/*
 * A step of the KYC session bootstrap that KycStepsObserver acts on (by the status's ordinal):
 * LOGIN carries the login answer, CREATE_CUSTOMER asks for the customer to be made once the
 * config is in, CONFIG_ERROR ends the flow.
 */
package app.kyc2

class ApiResult(@JvmField val status: Status, @JvmField val payload: Any?) {
    /** The order is what the observer reads: LOGIN 0, CREATE_CUSTOMER 5, CONFIG_ERROR 6. */
    enum class Status { LOGIN, CUSTOMER, CUSTOMER_ERROR, UPLOAD, UPLOAD_ERROR, CREATE_CUSTOMER, CONFIG_ERROR }
}
