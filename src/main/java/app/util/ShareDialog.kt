/*
 * The player's progress poller, as the lazy dispatcher names it (it starts the polling).
 */
package app.util

typealias ShareDialog = progress.ProgressUpdater
