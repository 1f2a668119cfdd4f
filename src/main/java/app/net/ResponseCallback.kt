/*
 * Hears how an HTTP call ended: its response, or its failure.
 */
package app.net

interface ResponseCallback {
    fun onResponse(call: RequestCall, response: HttpResponse?)

    fun onFailure(call: RequestCall, error: Throwable?)
}
