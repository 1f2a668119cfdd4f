/*
 * A callback the story sheets run without arguments: a lazy view builder, or what a sheet does when
 * it is closed.
 */
package app.functions

typealias Callback = () -> Any
