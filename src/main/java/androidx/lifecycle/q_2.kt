/*
 * A lifecycle's states, as the car app's dispatch names them.
 */
package androidx.lifecycle

typealias q_2 = Lifecycle.State
