/*
 * Told once a loaded font has been applied.
 */
package callback

typealias FontReadyCallback = () -> Any?
