/*
 * The names the draw listener knows the activity and its executor by: androidx.activity's
 * ComponentActivity, and the Executor that runs work once the activity has drawn.
 */
package app.dispatch

typealias HostActivity = androidx.activity.ComponentActivity

typealias ReportingExecutor = java.util.concurrent.Executor
