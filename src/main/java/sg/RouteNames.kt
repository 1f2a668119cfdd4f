/*
 * okhttp's connection parts under the names the route and certificate tasks use: u_2 a URL, a_2
 * an address (its URL is a), r_2 a TLS handshake (a gives the peer's certificates); t_2 a route
 * selector over an address (f), and k a certificate pinner with its chain cleaner (b).
 */
package sg

import okhttp3.Address
import okhttp3.internal.tls.CertificateChainCleaner

typealias u_2 = okhttp3.HttpUrl
typealias a_2 = okhttp3.Address
typealias r_2 = okhttp3.Handshake

class t_2(val f: Address)

class k(val b: CertificateChainCleaner?)
