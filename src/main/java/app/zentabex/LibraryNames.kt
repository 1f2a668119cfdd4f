/*
 * Library calls under the names the zentabex hub tasks use: d sets a Glide request's disk cache
 * strategy; a closes a camera surface, or tells a capture callback its capture was cancelled.
 */
package app.zentabex

import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.DeferrableSurface
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy

internal fun <T> RequestBuilder<T>.d(strategy: DiskCacheStrategy): RequestBuilder<T> = diskCacheStrategy(strategy)

internal fun DeferrableSurface.a() = close()

internal fun CameraCaptureCallback.a(captureConfigId: Int) = onCaptureCancelled(captureConfigId)
