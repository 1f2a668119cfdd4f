/*
 * A share sheet, as DispatchRunnable kind 28 dismisses it.
 */
package app.share

typealias ShareDialog = app.feed.ShareDialog
