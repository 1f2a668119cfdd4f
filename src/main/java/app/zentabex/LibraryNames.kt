/*
 * Library calls under the names the zentabex hub tasks use: d sets a Glide request's disk cache
 * strategy; a closes a camera surface, or tells a capture callback its capture was cancelled, or
 * cleans a certificate chain for a host; okhttp's URL as a URI (h) and its host (e), an address's
 * URL (a) and proxy selector (j), a handshake's peer certificates (a).
 */
package app.zentabex

import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.DeferrableSurface
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import okhttp3.Address
import okhttp3.Handshake
import okhttp3.HttpUrl
import okhttp3.internal.tls.CertificateChainCleaner
import java.net.ProxySelector
import java.net.URI
import java.security.cert.Certificate

internal fun <T> RequestBuilder<T>.d(strategy: DiskCacheStrategy): RequestBuilder<T> = diskCacheStrategy(strategy)

internal fun DeferrableSurface.a() = close()

internal fun CameraCaptureCallback.a(captureConfigId: Int) = onCaptureCancelled(captureConfigId)

internal fun CertificateChainCleaner.a(hostname: String, chain: List<Certificate>): List<Certificate> = clean(chain, hostname)

internal fun HttpUrl.h(): URI = toUri()

internal val HttpUrl.e: String
    get() = host

internal val Address.a: HttpUrl
    get() = url

internal val Address.j: ProxySelector
    get() = proxySelector

internal fun Handshake.a(): List<Certificate> = peerCertificates
