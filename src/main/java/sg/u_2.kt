/*
 * An HTTP URL, as okhttp serves it.
 */
package sg

typealias u_2 = okhttp3.HttpUrl
