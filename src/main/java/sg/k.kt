/*
 * Pins certificates for hosts; its chain cleaner (b), when set, turns the chain a server sent
 * into the trusted chain for a host (BackgroundTask kinds 8 and 9).
 */
package sg

import java.security.cert.Certificate

class k(val b: ChainCleaner?) {
    fun interface ChainCleaner {
        fun a(host: String, chain: List<Certificate>): List<Certificate>
    }
}
