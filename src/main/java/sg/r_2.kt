/*
 * A TLS handshake's outcome: a() gives the certificates the peer sent.
 */
package sg

import java.security.cert.Certificate

class r_2(private val peerCertificates: List<Certificate>) {
    fun a(): List<Certificate> = peerCertificates
}
