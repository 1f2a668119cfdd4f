/*
 * The composer of a composition (Compose's).
 */
package app.compose.runtime

typealias ComposerImpl = androidx.compose.runtime.Composer
