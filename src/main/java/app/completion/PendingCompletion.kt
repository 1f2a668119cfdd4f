/*
 * A result still to be completed: DispatchRunnable kind 1 completes the held completer once, with
 * no value, and drops it.
 */
package app.completion

class PendingCompletion(var completer: Any?)
