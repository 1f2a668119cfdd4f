/*
 * Supplies the X509TrustManager for the debug TLS context in HttpClientFactory. Its empty issuer
 * list offers no issuer hints.
 */
package app.net

import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

// Accepts every certificate without checking it.
class TrustAllManager : X509TrustManager {
    override fun checkClientTrusted(certs: Array<X509Certificate>, authType: String) {}
    override fun checkServerTrusted(certs: Array<X509Certificate>, authType: String) {}
    override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
}
