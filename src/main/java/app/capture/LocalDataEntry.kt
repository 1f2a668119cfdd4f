/*
 * The executor a window layout consumer is called on, as the window tracker names it.
 */
package app.capture

typealias LocalDataEntry = java.util.concurrent.Executor
