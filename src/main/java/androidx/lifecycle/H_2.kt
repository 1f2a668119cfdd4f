/*
 * A live value (lifecycle's LiveData), as the camera's live data names it.
 */
package androidx.lifecycle

typealias H_2 = LiveData<Any?>
