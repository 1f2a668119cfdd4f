/*
 * The name the draw listener knows its executor by: the Executor that runs work once the activity
 * has drawn.
 */
package app.dispatch

typealias ReportingExecutor = java.util.concurrent.Executor
