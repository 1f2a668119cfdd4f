/*
 * Runs one of the builder's lifecycle reactions as a no-argument function, chosen by a variant
 * number fixed at construction. Most variants fire an optional builder callback, such as preview
 * started, completed, paused or closed, and return Unit. The load-failure variants first set the
 * layout's state to LoadFailed and only then call its load-failure slot (onBuffering), so a
 * listener sees the new state. Variant 4 instead builds and returns a configured tracker, and
 * variant 17 returns the layout's snapshot (captureBitmap).
 */
package app.story.view

import android.view.View
import app.animation.ImageItem
import app.animation.ImageQuizMetadataTracker
import androidx.core.view.children
import app.feed.LayerLoadTask
import kotlin.jvm.internal.Lambda

/**
 * The return type is Any? because variants 4 and 17 hand an object back to the caller, while every
 * other variant returns Unit.
 */
class ViewCallbackRunner(
    val builder: StoryLayout,
    val variant: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        return when (variant) {
            0 -> {
                builder.onStartLoading?.invoke()
                Unit
            }
            1 -> {
                builder.onFinishLoading?.invoke()
                Unit
            }
            2 -> {
                // Refresh every image item among the builder's child views
                val iterator: Iterator<*> = builder.children.iterator()
                while (iterator.hasNext()) {
                    // Children that are not ImageItem are skipped without any effect.
                    val view = iterator.next() as View
                    if (view is ImageItem) {
                        view.refresh()
                    }
                }
                Unit
            }
            3 -> {
                // State is set before the callback, so code run by onLoadFailed already sees
                // LoadFailed. The same two steps recur in variants 5, 8, 9 and 11 and in else.
                builder.state = PlayerState.LoadFailed
                builder.onBuffering?.invoke()
                Unit
            }
            4 -> {
                // The tracker gets the builder's context, a bound reference to updateLayers for
                // layer changes, and a StoryLayoutCallback with variant 1 as its listener. The new
                // tracker is returned to the caller rather than stored on the builder.
                val tracker = ImageQuizMetadataTracker(builder.context)
                tracker.onMetadataUpdated = LayerLoadTask(
                    2, builder, StoryLayout::class.java, "updateLayers", "updateLayers(Ljava/util/List;Ljava/util/List;)V", 0, 3
                )
                tracker.onMetadataPartsReady = StoryLayoutCallback(builder, 1)
                tracker
            }
            5 -> {
                builder.state = PlayerState.LoadFailed
                builder.onBuffering?.invoke()
                Unit
            }
            6 -> {
                builder.onStartLoading?.invoke()
                Unit
            }
            7 -> {
                builder.onFinishLoading?.invoke()
                Unit
            }
            8 -> {
                builder.state = PlayerState.LoadFailed
                builder.onBuffering?.invoke()
                Unit
            }
            9 -> {
                builder.state = PlayerState.LoadFailed
                builder.onBuffering?.invoke()
                Unit
            }
            10 -> {
                builder.onStartLoading?.invoke()
                Unit
            }
            11 -> {
                builder.state = PlayerState.LoadFailed
                builder.onBuffering?.invoke()
                Unit
            }
            12 -> {
                builder.onFinishLoading?.invoke()
                Unit
            }
            13 -> {
                builder.onPause?.invoke()
                Unit
            }
            14 -> {
                builder.onStartLoading?.invoke()
                Unit
            }
            15 -> {
                builder.onResume?.invoke()
                Unit
            }
            16 -> {
                builder.onFinishLoading?.invoke()
                Unit
            }
            17 -> builder.captureBitmap()
            else -> {
                builder.state = PlayerState.LoadFailed
                builder.onBuffering?.invoke()
                Unit
            }
        }
    }
}
