/*
 * Builds the two child components of ZentaBexView on first use: an edge-fade wrapper and the
 * product list. Each is wired to the owner's config and callbacks.
 */
package app.product

import android.content.Context
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect

import app.display.ScreenMetrics
import app.feed.FeedEventLambda
import app.daldelia.ToastOrTimerAction
import app.story.view.EdgeFadeLayout

import com.fentavio.peltedor.zentabex.config.PeltedorZentaBexConfig

// type 0 builds the edge fade container, any other type builds the product list
internal class FeedComponentFactory(private val context: Context, private val owner: ZentaBexView, private val type: Int) : () -> Any {
    override fun invoke(): Any {
        return when (type) {
            0 -> {
                 EdgeFadeLayout(context).apply {
                    fadeEnabled = true
                    // This check runs before fadeSize is assigned below, so the flag is added only
                    // when fadeSize is already positive at this point.
                    if (fadeSize > 0) pendingEdges = pendingEdges or 8
                    // DST_IN keeps existing pixels only where the paint is opaque, which lets the
                    // four edge paints mask content into a fade. One mode object is shared by all
                    // four.
                    val xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
                    topPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.xfermode = xfermode }
                    leftPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.xfermode = xfermode }
                    bottomPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.xfermode = xfermode }
                    rightPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { this.xfermode = xfermode }
                    topRect = Rect()
                    leftRect = Rect()
                    bottomRect = Rect()
                    rightRect = Rect()
                    
                    val config = owner.config
                    if (config is PeltedorZentaBexConfig) {
                        if (config.hasSidebar()) {
                            // A fade of 5% of screen width, e.g. 1080 px gives 54 px, is used only
                            // when a sidebar is shown.
                            fadeSize = (0.05f * ScreenMetrics.getScreenSize().width()).toInt()
                        }
                    }
                }
            }
            else -> {
                 // Copies the owner's lateinit interaction callbacks, so they must be set before
                 // the list is first read, or the read throws.
                 ActionCallback(this@FeedComponentFactory.context, owner.config).apply {
                    onUserInteractionStarted = owner.onUserInteractionStarted
                    onUserInteractionEnded = owner.onUserInteractionEnded
                    onDismissed = FeedEventLambda(owner, 6)

                    onError = ToastOrTimerAction(1, owner, this@FeedComponentFactory.context)
                    productAdapter.zentaBexInteraction = ProductFilterLambda(owner, 0)
                }
            }
        }
    }
}
