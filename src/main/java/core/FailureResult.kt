/*
 * The failed outcome of an operation, carrying the exception that ended it.
 */
package core

class FailureResult(@JvmField val exception: Throwable)
