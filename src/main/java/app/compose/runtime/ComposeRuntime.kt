/*
 * The context a composition runs in (Compose's).
 */
package app.compose.runtime

typealias ComposeRuntime = androidx.compose.runtime.CompositionContext
