/*
 * The id of the customer that the KYC flow created or loaded last; the steps screen returns it
 * as CUSTOMER_DETAIL.
 */
package app.amani.helpers

object CustomerSession {
    @JvmField var customerId = 0
}
