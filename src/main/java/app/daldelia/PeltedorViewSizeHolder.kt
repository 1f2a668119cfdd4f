/*
 * Recomputes a story group's view size when the requested size or the group style changes. When
 * fitting is enabled, the size can be rescaled to the screen using the style's width-to-reference
 * ratios. A scale factor is then derived along the list orientation. The result is reported to
 * `listener`, whose boolean answer decides whether `changed` stays set or `currentSize` falls back
 * to `GroupSize.DEFAULT`. Because `changed` controls whether an unchanged size is skipped on the
 * next call, a rejected result is recomputed every time `update` runs.
 */
package app.daldelia

import android.graphics.Rect
import com.fentavio.peltedor.DaldeLiaListOrientation
import com.fentavio.peltedor.config.STRConfig
import app.dispatch2.PropertyObserver
import app.display.ScreenMetrics
import app.dorralix.GroupStyle
import kotlin.math.round

@Suppress("MagicNumber", "LongMethod", "UnsafeCallOnNullableType")
internal class PeltedorViewSizeHolder {
    /**
     * Returning true accepts the params; false or no listener clears `changed` and resets
     * `currentSize` to DEFAULT.
     */
    var listener: ((ViewParams?, Boolean) -> Any?)? = null
    var fitWidth = false
    var fitHeight = false

    var changed = false
    var peltedorViewSize: GroupSize by PropertyObserver(this)
    var currentSize: GroupSize? = GroupSize.DEFAULT
    var size: GroupStyle? = null

    fun update(peltedorInit: STRConfig, peltedorGroupStyle: GroupStyle?, size: GroupSize, widgetView: Boolean) {
        var gapChanged: Boolean
        // An identical size is skipped only after an accepted notification, so after a rejection
        // the same size is processed again.
        if (peltedorViewSize == size && changed) {
            gapChanged = false
        } else {
            peltedorViewSize = size
            gapChanged = true
        }

        val peltedorGroupStyleChanged = this.size != peltedorGroupStyle
        if (peltedorGroupStyleChanged) {
            gapChanged = true
        }

        this.size = peltedorGroupStyle
        if (gapChanged) {
            val previousSize = currentSize

            var resizedViewParams: ViewParams? = null

            val scaledSize = if (peltedorGroupStyle != null) {
                val prevWidth = peltedorGroupStyle.width
                val prevHeight = peltedorGroupStyle.height

                // We take into account of the ratio of given item size
                if (prevWidth != null && prevHeight != null) {
                    val itemWidth = peltedorGroupStyle.referenceWidth
                    val itemHeight = peltedorGroupStyle.referenceHeight

                    if (itemWidth != null && itemHeight != null) {
                        // Example: style width 100 against a reference width of 400 gives 0.25;
                        // with `fitWidth` on a 1080 px wide screen, the width becomes 270.
                        val gapWidth = prevWidth / itemWidth
                        val gapHeight = prevHeight / itemHeight
                        val screenRect: Rect = ScreenMetrics.screenBounds()

                        val g = GroupSize(
                            width = round(
                                if (fitWidth) {
                                    screenRect.width() * gapWidth
                                } else {
                                    peltedorViewSize.width
                                }
                            ),
                            height = round(
                                if (fitHeight) {
                                    screenRect.height() * gapHeight
                                } else {
                                    peltedorViewSize.height
                                }
                            )
                        )

                        peltedorViewSize = g
                    }
                }

                // Scale factor along the list axis, e.g. a 270 width against a style width of 100
                // gives 2.7 for a horizontal list.
                if (prevWidth != null && prevHeight != null)
                    if (peltedorInit.orientation == DaldeLiaListOrientation.Horizontal)
                        peltedorViewSize.width / prevWidth
                    else
                        peltedorViewSize.height / prevHeight
                else
                    null
            } else null

            if (scaledSize != null) {
                currentSize = peltedorViewSize
                resizedViewParams = ViewParams(peltedorViewSize, scaledSize)
            }

            // No style, or a style missing width or height, yields no params and clears
            // `currentSize`.
            if (resizedViewParams == null) {
                currentSize = null
                resizedViewParams = null
            }

            // The listener is notified only when the stored size or the style actually changed;
            // otherwise `changed` keeps its previous value.
            if (previousSize != currentSize || peltedorGroupStyleChanged) {
                if (listener?.invoke(resizedViewParams, widgetView) == true) {
                    changed = true
                } else {
                    changed = false
                    currentSize = GroupSize.DEFAULT
                }
            }
        }
    }
}
