/*
 * The composition runner and its states, under the names the lazy dispatcher gives them.
 */
package app.compose.runtime

typealias Recomposer = runtime.CompositionRunner
typealias RecomposerState = runtime.RunnerState
