/*
 * An HTTP response (OkHttp's).
 */
package app.net

typealias HttpResponse = okhttp3.Response
