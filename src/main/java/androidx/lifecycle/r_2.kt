/*
 * A lifecycle, as the car app's dispatch names it.
 */
package androidx.lifecycle

typealias r_2 = Lifecycle
