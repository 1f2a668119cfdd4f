/*
 * A lifecycle registry, as the car app's dispatch names it.
 */
package androidx.lifecycle

typealias y_2 = LifecycleRegistry
