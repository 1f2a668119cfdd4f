/*
 * A TLS handshake's outcome (the certificates the peer sent), as okhttp serves it.
 */
package sg

typealias r_2 = okhttp3.Handshake
