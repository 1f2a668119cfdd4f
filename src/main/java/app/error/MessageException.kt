/*
 * A failed crop attempt, carrying the reason.
 */
package app.error

import app.core.BaseException

class MessageException(val message: CropFailure) : BaseException()
