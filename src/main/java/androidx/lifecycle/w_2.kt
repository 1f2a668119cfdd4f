/*
 * An owner of a lifecycle (lifecycle's LifecycleOwner) that a loader manager is made for.
 */
package androidx.lifecycle

interface w_2 : LifecycleOwner
