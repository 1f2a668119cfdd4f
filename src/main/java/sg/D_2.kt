/*
 * The HTTP protocol of a status line, as okhttp serves it.
 */
package sg

typealias D_2 = okhttp3.Protocol
