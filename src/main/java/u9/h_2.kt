/*
 * A lifecycle callback kept by tag in the callback registry, as play-services serves it.
 */
package u9

typealias h_2 = com.google.android.gms.common.api.internal.LifecycleCallback
