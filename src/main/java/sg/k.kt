/*
 * Pins certificates for hosts; its chain cleaner (b), when set, turns the chain a server sent
 * into the trusted chain for a host (BackgroundTask kinds 8 and 9).
 */
package sg

import okhttp3.internal.tls.CertificateChainCleaner

class k(val b: CertificateChainCleaner?)
