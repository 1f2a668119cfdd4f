/*
 * The completer of a future handed out for a callback's result, as the focus-metering task names it.
 */
package app.futures

typealias CompleterCallback = futures.Completer
