/*
 * The deferred lifecycle step a callback registry posts for a late callback: ActionRunnable's
 * kind 14, which brings the callback up to the registry's state.
 */
package Ne

typealias j_2 = schedulers.ActionRunnable
