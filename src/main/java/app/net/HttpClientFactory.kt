/*
 * Returns, on each call, either a B_2 or the process Runtime, picked by kind: 0 yields a B_2 and
 * any other value yields Runtime.getRuntime(). For kind 0 the agent configuration is read anew
 * each time. A configured B_2 is built only when the debugTrustInsecureReportingURL flag is set.
 * Otherwise a default B_2() is returned.
 */
package app.net

import app.amani.helpers.DebugLog
import app.evtetra.agent.EvtetraAgent
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import kotlin.jvm.internal.Lambda
import sg.A_2
import sg.B_2

class HttpClientFactory(arity: Int, @JvmField val kind: Int) : Lambda<Any>(arity), () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val client: B_2?
                val config = EvtetraAgent.configuration
                // A missing configuration counts as the flag being off.
                if (config == null || !config.debugTrustInsecureReportingURL) {
                    client = null
                } else {
                    DebugLog.e("debugTrustInsecureReportingURL is on, this option allows evtetra to report data even for server connections otherwise considered insecure.")
                    // Opt-in debug option: the client accepts any server certificate.
                    client = run {
                        val trustManager: TrustAllManager
                        // A fresh TLS context is made per call. Its null key managers and null
                        // random source leave those to the provider defaults.
                        val socketFactory = SSLContext.getInstance("TLS")
                        trustManager = TrustAllManager()
                        socketFactory.init(null, arrayOf<TrustManager>(trustManager), null)
                        val sSLSocketFactory = socketFactory.socketFactory
                        val builder = A_2()
                        // The builder keeps the factory and the trust manager, and cleans
                        // certificate chains with the latter.
                        builder.sslSocketFactory(sSLSocketFactory, trustManager)
                        builder.hostnameVerifier(InsecureHostnameVerifier())
                        builder.build()
                    }
                }
                // client is null exactly when the flag is off.
                return if (client != null) client else B_2()
            }
        }
        // Reached for every kind except 0, such as runtimeFactory's 1.
        return Runtime.getRuntime()
    }

    companion object {
        /**
         * Both instances pass arity 0, matching the no-argument invoke.
         */
        @JvmField
        val clientFactory = HttpClientFactory(0, 0)

        @JvmField
        val runtimeFactory = HttpClientFactory(0, 1)
    }
}
