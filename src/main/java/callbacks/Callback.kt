/*
 * What runs after a step has finished.
 */
package callbacks

typealias Callback = () -> Unit
