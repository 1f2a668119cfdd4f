/*
 * Where a KYC document upload stands, as the capture screens show it: nothing asked, sending,
 * answered (with the answer) or failed (with the error).
 */
package app.kyc2

sealed class ResultState {
    object Idle : ResultState()
    object Loading : ResultState()
    data class Success(val data: Any?) : ResultState()
    data class Error(val throwable: Throwable) : ResultState()
}
