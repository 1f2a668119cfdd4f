/*
 * Carries either a read passport or the exception that stopped the read.
 */
package app.nfc

import app.passport.Passport

data class PassportDTO(
    val passport: Passport?,
    val cardServiceException: Exception?
)
