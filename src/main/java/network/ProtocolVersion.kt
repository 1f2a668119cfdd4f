/*
 * An HTTP protocol version as okhttp names it.
 */
package network

typealias ProtocolVersion = okhttp3.Protocol
