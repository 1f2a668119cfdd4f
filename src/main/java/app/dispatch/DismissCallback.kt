/*
 * A story page's start, end or close callback (PeltedorController's slots): a call with no
 * arguments.
 */
package app.dispatch

typealias DismissCallback = () -> Unit
