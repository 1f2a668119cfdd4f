/*
 * The states of a composition runner, from shut down to having work pending.
 */
package runtime

enum class RunnerState { ShutDown, ShuttingDown, Inactive, Idle, PendingWork }
