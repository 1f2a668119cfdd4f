/*
 * The vertical feed's callback for a dismissal it asks its host for.
 */
package app.listeners

typealias FeedEventListener = () -> Unit
