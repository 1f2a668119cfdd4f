/*
 * An observer of a live value (lifecycle's Observer), as the camera's live data names it.
 */
package androidx.camera.core.impl

typealias W_2 = androidx.lifecycle.Observer<Any?>
