/*
 * The error codes that the KYC flow returns to its caller under ON_API_EXCEPTION, besides the
 * HTTP status of a failed call.
 */
package app.kyc2

enum class ApiErrorType(@JvmField val code: Int) {
    CONFIG_ERROR(1001)
}
