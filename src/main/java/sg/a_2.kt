/*
 * A connection's address (its URL and proxy selector), as okhttp serves it.
 */
package sg

typealias a_2 = okhttp3.Address
