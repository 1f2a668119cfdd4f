/*
 * What a view's data request does before the request's own work (on the store's worker thread).
 */
package app.request

typealias RequestPayload = () -> Unit
