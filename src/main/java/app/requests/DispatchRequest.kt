/*
 * A request the request monitor watches.
 */
package app.requests

class DispatchRequest(val url: String)
