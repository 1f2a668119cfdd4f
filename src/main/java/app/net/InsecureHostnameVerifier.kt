/*
 * Accepts every host name: the agent's debug option for reporting to a server whose certificate
 * does not match its name.
 */
package app.net

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLSession

class InsecureHostnameVerifier : HostnameVerifier {
    override fun verify(hostname: String?, session: SSLSession?): Boolean = true
}
