/*
 * Factory callable with four untyped slots whose meaning depends on kind. Kind 0 builds the
 * dialog's ZentaBexGroupView. Kind 1 enqueues a unique work request (request, work manager, name;
 * kept when already queued), returning Unit. Any other kind returns a group title text size in pixels as a Float.
 */
package app.feed

import android.content.Context
import android.util.TypedValue
import app.locale.LocaleManager
import app.dorralix.GroupStyle
import com.fentavio.peltedor.DaldeLiaSize
import app.style.ScaleInfo
import app.style.SizeResolver
import app.display.ScreenMetrics.displayMetrics
import app.display.ScreenMetrics.dpToPx
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkRequest
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.EnqueueRunnable
import app.zentabex.ZentaBexGroupView
import com.fentavio.peltedor.config.PeltedorConfig
import com.fentavio.peltedor.zentabex.config.PeltedorZentaBexConfig

internal class LazyInitializer : () -> Any? {
    private val kind: Int
    private val first: Any?
    private val second: Any?
    private val third: Any?
    private val fourth: Any?

    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        kind: Int
    ) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    override fun invoke(): Any? = when (kind) {
        0 -> with(first as Context) {
            ZentaBexGroupView(this, second as PeltedorZentaBexConfig, third as LocaleManager).apply {
                // Scrolling the feed fades out the dialog's loader through DismissAction kind 2.
                onGroupScrolled = DismissAction(fourth as ZentaBexDialog, 2)
            }
        }

        1 -> {
            val requests = listOf(first as WorkRequest)
            val continuation = WorkContinuationImpl(second as WorkManagerImpl, third as String, ExistingWorkPolicy.KEEP, requests)
            EnqueueRunnable.enqueue(continuation)
            Unit
        }

        else -> {
            val config = first as PeltedorConfig
            val titleTextSize = config.group.titleTextSize
            // A configured title size (in px) wins over the size-based default
            val customSize: Float? = if (titleTextSize != null) {
                val unit = TypedValue.COMPLEX_UNIT_PX
                val size: Float? = titleTextSize
                if (size != null) {
                    TypedValue.applyDimension(unit, size.toFloat(), displayMetrics)
                } else {
                    null
                }
            } else {
                null
            }
            // With no configured size, the default is 11 dp when the mapped group size is 1 and 12
            // dp otherwise. A null group size maps to -1 and so also gives 12 dp.
            var textSize = if (customSize == null) {
                val groupSize = config.group.size
                if (groupSize == DaldeLiaSize.Small) {
                    dpToPx(11f)
                } else {
                    dpToPx(12f)
                }
            } else {
                customSize
            }
            // Scale info overrides both earlier results. For example, a style textSize of 20 with
            // scale 1.5 gives 30; without a style, the resolver's value for 7 and 9 is scaled
            // instead.
            val scale = second as ScaleInfo?
            if (scale != null) {
                val style = third as GroupStyle?
                textSize = (style?.textSize ?: (fourth as SizeResolver).resolve(7f, 9f)) * scale.scale
            }
            textSize
        }
    }
}
