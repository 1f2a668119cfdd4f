/*
 * A lifecycle event (lifecycle's Lifecycle.Event), as the process owner's pause names it.
 */
package androidx.lifecycle

typealias p_2 = Lifecycle.Event
