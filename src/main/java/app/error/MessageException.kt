/*
 * Exception that carries a LocalDataEntry as its message payload.
 */
package app.error

import app.core.BaseException

class MessageException(val message: LocalDataEntry) : BaseException()
