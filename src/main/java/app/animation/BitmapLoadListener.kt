/*
 * Handles image loads for a MediaStoryItemView. In mode 0, the first bitmap sets the display size.
 * Items with a position and sizing are fitted to the screen. Other items are fitted to their
 * canvas, which also sets the pan orientation and isSquareFit. Failures post a
 * PanAnimationRunnable in a failure mode to the main looper.
 */
package app.animation

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import app.display.ScreenMetrics
import app.image.ImageLoadCallback
import app.math.LayoutMath
import app.dorralix.Sizing

/**
 * Mode 0 sizes the media item from its loaded bitmap; other modes report that the image is ready.
 * A failed load posts the item's failure callback to the main thread.
 */
class BitmapLoadListener(
    val owner: MediaStoryItemView,
    val mode: Int
) : ImageLoadCallback {
    override fun onResourceReady(resource: Any, isFirstResource: Boolean) {
        when (mode) {
            0 -> {
                val bitmap = resource as Bitmap
                if (isFirstResource) {
                    // ratio is width over height; for example, a 1920×1080 bitmap gives about
                    // 1.78.
                    val ratio = bitmap.width / bitmap.height.toFloat()
                    val storyItem = owner.storyItem
                    val itemPosition = storyItem.position
                    val sizing = storyItem.sizing
                    if (itemPosition != null && sizing != null) {
                        val screenW = ScreenMetrics.screenBounds().width().toFloat()
                        val screenH = ScreenMetrics.displayBounds().height().toFloat()
                        val screenRatio = screenW / screenH
                        owner.hasLayoutSize = true
                        // Fill covers the screen and lets one side overflow, while fit keeps the
                        // whole image inside. On a 1080×2340 screen (ratio about 0.46), a 1.78
                        // image fills at 4160×2340 but fits at 1080×607.
                        owner.layoutSize = if (sizing == Sizing.Fill) {
                            if (ratio > screenRatio) {
                                Pair(
                                    (screenH * ratio).toInt(),
                                    screenH.toInt()
                                )
                            } else {
                                Pair(
                                    screenW.toInt(),
                                    (screenW / ratio).toInt()
                                )
                            }
                        } else {
                            if (ratio > screenRatio) {
                                Pair(
                                    screenW.toInt(),
                                    (screenW / ratio).toInt()
                                )
                            } else {
                                Pair(
                                    (screenH * ratio).toInt(),
                                    screenH.toInt()
                                )
                            }
                        }
                    } else {
                        val heightPx = ScreenMetrics.screenBounds().height().toFloat()
                        val height = LayoutMath.percentOf(owner.cartContext.h, 100.toFloat(), heightPx)
                        val bitmapHeight = bitmap.height
                        // If the bitmap height or the computed canvas height is zero, sizing is
                        // skipped and layoutSize keeps its previous value.
                        if (bitmapHeight != 0 && height != 0) {
                            val widthPx = ScreenMetrics.screenBounds().width().toFloat()
                            val width = LayoutMath.percentOf(owner.cartContext.w, 100.toFloat(), widthPx)
                            val canvasRatio = width / height.toFloat()
                            // fillMode holds when the item starts at 0,0 and spans the full width.
                            // Either fillMode or isBold keeps isSquareFit false.
                            val fillMode = owner.cartContext.x == 0f && owner.cartContext.y == 0f && owner.cartContext.w == 100f
                            val isAlternative = storyItem.isBold
                            owner.orientation = if (ratio > canvasRatio)
                                Orientation.HORIZONTAL
                            else
                                Orientation.VERTICAL

                            if (owner.orientation == Orientation.VERTICAL) {
                                // isSquareFit marks overflow beyond 2% of the screen. On a
                                // 2340-high screen, a 1080×1920 canvas with ratio 0.5 gives height
                                // 2160, which is 240 over a threshold of about 47.
                                val threshold = ScreenMetrics.screenBounds().height() * 0.02
                                val calcHeight = (width / ratio).toInt()
                                owner.layoutSize = Pair(width, calcHeight)
                                owner.isSquareFit = (calcHeight - height) > threshold && !(fillMode || isAlternative)
                            } else {
                                val threshold = ScreenMetrics.screenBounds().width() * 0.02
                                val calcWidth = (height * ratio).toInt()
                                owner.layoutSize = Pair(calcWidth, height)
                                owner.isSquareFit = (calcWidth - width) > threshold && !(fillMode || isAlternative)
                            }
                        }

                    }
                    // onLayerLoaded runs for the first resource even when sizing was skipped.
                    owner.onLayerLoaded()
                }
            }

            else -> {
                val drawable = resource as Drawable
                if (isFirstResource) {
                    owner.onImageReady()
                }
            }
        }
    }

    override fun onLoadFailed() {
        when (mode) {
            0 -> {
                // A mode 0 failure posts runnable mode 1 and other modes post mode 2. Both end in
                // the owner's onLayerLoadFailed on the main thread.
                Handler(Looper.getMainLooper()).post(
                    PanAnimationRunnable(owner, 1)
                )

            }

            else -> {
                Handler(Looper.getMainLooper()).post(PanAnimationRunnable(owner, 2))
            }
        }

    }
}
