/*
 * Backs many unrelated one-argument lambdas with a single class by switching on index: predicates,
 * completion handlers, string builders and UI actions. Each branch casts receiver and p1 to the
 * types it expects, so the index given at construction must suit the receiver, or invoke throws
 * ClassCastException. Any index not listed, negatives included, falls to the long-press branch at
 * the end. Depending on the branch, the result is a Boolean, a String, Unit or an object.
 */
package app.dispatch2

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.Choreographer
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.animation.CommentInputPanel
import app.feed.ShareClicked
import app.feed.ShareDialog
import app.locale.LocaleManager
import app.localization.getLocalizedString
import app.product.CartController
import app.dorralix.DaldeLia2
import app.reels.ReelsView as ReelsFeedView
import app.reels.ReelsGroupAdapter
import app.reels.ReelsGroupView
import app.story.view.ZentaBexView
import app.daldelia.DaldeLiaAdapter
import app.daldelia.DaldeLiaItemView2
import app.daldelia.PeltedorGroupListView
import app.zentabex.StoryProgressController
import com.fentavio.peltedor.data.managers.product.STRCart
import com.fentavio.peltedor.data.managers.product.STRProductItem
import com.fentavio.peltedor.data.managers.product.STRProductVariant
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Lambda
import kotlinx.serialization.descriptors.SerialDescriptor as PluginGeneratedSerialDescriptor

class DispatchLambda(
    private val receiver: Any?,
    private val index: Int,
) : Lambda<Any?>(1), (Any?) -> Any? {
    // The form a group list's ad cell builds it in (StoryLambda kinds 21, 24): the kind first; the
    // cell's builder is not read by those kinds.
    constructor(index: Int, receiver: Any?, argument: Any?) : this(receiver, index)

    override fun invoke(p1: Any?): Any? {
        return when (index) {
            0 -> {
                val item = p1 as QueueItem
                // True only for an item whose task is this very receiver, compared by reference,
                // and that is still InQueue.
                item.task === receiver as UpdateReason? && item.state == ItemState.InQueue
            }

            1 -> {
                // Matches products whose productId appears in the receiver set.
                val p1Item = p1 as STRProductItem
                (receiver as Set<*>).contains(p1Item.productId)
            }

            2 -> {
                val cause = p1 as Throwable?
                val receiversForKey = receiver as E1.Q_2
                // Only a non-null cause is wrapped and passed on; the close below runs for both
                // outcomes.
                if (cause != null) receiversForKey.h.g(E1.b0_2(cause))

                if (receiversForKey.j.isInitialized()) receiversForKey.j.value.close()
                Unit
            }

            3 -> { p1 as STRCart
                val fragment = receiver as CartController
                fragment.cart = p1
                Unit
            }

            4 -> {
                val p1Obj = p1
                // Used when rendering elements as text: the receiver itself prints as "(this)", so
                // a container that holds itself does not recurse endlessly.
                if (p1Obj === receiver as G0.p_2?) "(this)" else p1Obj.toString()
            }

            5 -> {
                val currentTime = (p1 as Number).toLong()
                val segment = receiver as StoryProgressController
                // While paused, ticks are ignored, so neither the bar nor the listener moves.
                if (!segment.isPaused) {
                    // This is the fraction of the story played, scaled to the bar's max, and the
                    // 1f makes the division floating point. For example, currentTime 500, elapsed
                    // 1500, durationMillis 4000 and max 100 give 2000/4000*100 = 50.
                    segment.progressBar.progress =
                        (((currentTime + segment.elapsed * 1f) / segment.durationMillis) * segment.progressBar.max).toInt()
                    // The listener gets the total position, which is this tick plus the time
                    // already elapsed, not the raw tick.
                    segment.onTimeUpdated(currentTime + segment.elapsed, segment.durationMillis)
                }

                Unit
            }

            6 -> {
                val callback = receiver as Choreographer.FrameCallback
                I0.u_2.b.removeFrameCallback(callback)
                Unit
            }

            7 -> {
                val cause = p1 as Throwable?
                val cancellation =
                    CancellationException("Recomposer effect job completed").apply { initCause(cause) }
                val recomposer = receiver as I0.d0_2
                var continuation: Continuation<Unit>? = null
                // The state changes and the swap of p happen under the lock; the continuation is
                // resumed only after the block ends, so resumed code never runs while the lock is
                // held.
                synchronized(recomposer.c_2) {
                    val effectJob = recomposer.d
                    if (effectJob != null) {
                        recomposer.s.f(I0.X_2.ShuttingDown)
                        // With q false the effect job is cancelled; otherwise the waiting
                        // continuation p is taken to be resumed. In both cases p is then cleared.
                        if (!recomposer.q) {
                            effectJob.e(cancellation)
                        } else {
                            continuation = recomposer.p
                        }
                        recomposer.p = null
                        (effectJob as Sf.m0_2).I(true, Sf.P_2(PairDispatchLambda(4, recomposer, cause), 1))
                    } else {
                        // With no effect job there is nothing to wait for, so the exception is
                        // stored and the state goes straight to ShutDown.
                        recomposer.e = cancellation
                        recomposer.s.f(I0.X_2.ShutDown)
                    }
                }
                continuation?.resume(Unit)

                Unit
            }

            8 -> {
                val value = p1
                val flow = receiver as I0.q_2
                flow.u(value)
                Unit
            }

            9 -> {
                val event = p1 as MotionEvent
                val feed = receiver as ZentaBexView
                // The flag is set before the event is handled, so the handler already sees the
                // user as touching.
                feed.userTouching = true
                feed.onUserTouchEvent(event)
                Unit
            }

            10 -> {
                val tappedItemView = p1 as View
                // Views other than ReelsGroupView, or ones with no group, produce an empty
                // description.
                val tappedGroupItem = (tappedItemView as? ReelsGroupView)?.peltedorGroupItem

                if (tappedGroupItem != null) {
                    val feed = receiver as ReelsGroupAdapter
                    val tappedGroupItemIndex = feed.getStories2()
                        .indexOfFirst { it?.id == tappedGroupItem.id }
                    val feedView = feed.feedView
                    // Raw values are string resource ids
                    val selection = feedView.localizationManager.getLocalizedString(
                        if (tappedGroupItem.seen) 2131886504 else 2131886515
                    )
                    feedView.localizationManager.getString2(
                        if (tappedGroupItem.pinned) 2131886507 else 2131886508,
                        tappedGroupItemIndex + 1,
                        feed.groupItems(),
                        tappedGroupItem.title,
                        selection
                    )
                } else ""
            }

            11 -> {
                val tappedGroupItem = p1 as DaldeLia2
                val feed = receiver as ReelsFeedView
                feed.findGroupView(tappedGroupItem)
            }

            12 -> {
                val it = p1 as Locale
                receiver as LocaleManager
                "${it.language}-${it.country}"
            }

            13 -> {
                val it = p1 as Q0.i_2
                @Suppress("UNCHECKED_CAST")
                val onPageExecuted = receiver as (Any?) -> Any?
                val invoke = onPageExecuted(it) as Q0.c
                // The read-modify-write of Q0.k.c runs under the lock on Q0.k.b, so concurrent
                // calls cannot lose an update.
                synchronized(Q0.k.b) {
                    Q0.k.c = Q0.k.c.k(invoke.b)
                }
                invoke
            }

            14 -> {
                val cause = p1 as Throwable?
                val receiver = receiver as W3.n_2

                if (cause == null) {
                    // No cause means receiver.a must already be done; otherwise require throws
                    // IllegalArgumentException.
                    require(receiver.a.isDone)
                } else if (cause is CancellationException) {
                    // Cancellation is mirrored with cancel(true) rather than reported as a
                    // failure.
                    receiver.a.cancel(true)
                } else {
                    // Other failures pass on the wrapped cause when there is one, or else the
                    // throwable itself.
                    receiver.a.k(cause.cause ?: cause)
                }

                Unit
            }

            15 -> {
                (receiver as Ia.p_2<*>).cancel(false)
                Unit
            }

            16 -> {
                val group = p1 as DaldeLia2
                val list = receiver as PeltedorGroupListView
                list.findGroupView(group)
            }

            17 -> {
                val tappedItemView = p1 as View
                val tappedGroupItem = (tappedItemView as? DaldeLiaItemView2)?.peltedorGroupItem2

                if (tappedGroupItem != null) {
                    val adapter2 = receiver as DaldeLiaAdapter
                    // This works like the reels description, but the total is the full item list's
                    // size; a missing item again shows as position 0.
                    val tappedGroupItemIndex = adapter2.getPeltedorGroupItems3().indexOfFirst { it?.id == tappedGroupItem.id }
                    val listView = adapter2.peltedor
                    // Raw values are string resource ids
                    val selection = listView.localization.getLocalizedString(
                        if (tappedGroupItem.seen) 2131886504 else 2131886515
                    )
                    listView.localization.getString2(
                        if (tappedGroupItem.pinned) 2131886507 else 2131886508,
                        tappedGroupItemIndex + 1,
                        adapter2.getPeltedorGroupItems3().size,
                        tappedGroupItem.title,
                        selection
                    )
                } else ""
            }

            18 -> {
                val entry = p1 as Map.Entry<*, *>
                val names = receiver as Collection<*>
                val value = entry.value as View
                // Keeps the map entries whose view, passed to t1.G.k, gives a value found in the
                // receiver collection.
                names.contains(androidx.core.view.ViewCompat.getTransitionName(value))
            }

            19 -> {
                p1 as eg.a_2
                receiver as cg.a_2
                // Resets the list to empty; the receiver is only cast, never read.
                p1.annotations = emptyList()
                Unit
            }

            20 -> {
                val builder = p1 as SpannableStringBuilder
                val text = receiver as AppCompatTextView
                text.setText(builder)
                Unit
            }

            21 -> {
                val intParam = (p1 as Number).toInt()
                val identifier = receiver as eg.g_2
                // Renders element intParam as its name and serial name; f and g are indexed
                // together, so both must cover intParam.
                identifier.f[intParam] + ": " + identifier.g[intParam].serialName
            }

            22 -> {
                p1 as eg.a_2
                receiver as gg.K_2
                p1.annotations = emptyList()
                Unit
            }

            23 -> {
                val intParam = (p1 as Number).toInt()
                val identifier = receiver as PluginGeneratedSerialDescriptor
                // For example, element 0 of InternalMetaDataSerializer's descriptor gives "eTag:
                // kotlin.String?".
                identifier.getElementName(intParam) + ": " + identifier.getElementDescriptor(intParam).serialName
            }

            24 -> {
                val item = p1 as STRProductVariant
                // Variants match by name alone; other fields are not compared.
                item.name == (receiver as STRProductVariant).name
            }
            25 -> {
                val clicked = p1 as ShareClicked
                val dialog = receiver as ShareDialog
                // The callback is optional and runs before dismissal, and the dialog is dismissed
                // even when no callback is set.
                dialog.onShareClicked?.invoke(clicked.action)
                dialog.dismiss()
                Unit
            }

            26 -> {
                (p1 as String?) == (receiver as String?)
            }
            27 -> {
                val cameraX = p1 as a0.t_2
                val result = o0.e.h
                // Both fields are written onto the object held at o0.e.h, and that same object is
                // returned. Every call therefore yields one shared instance holding the latest
                // values.
                result.e_2 = cameraX
                result.f = T9.t_2.a(receiver as Context)
                result
            }

            28 -> {
                (receiver as a0.t_2).j
            }
            else -> {
                // Acts only on a true flag and only while the input layout is VISIBLE (0);
                // anything else returns Unit with no change.
                val isLongPress = p1 as Boolean
                if (isLongPress) {
                    val panel = receiver as CommentInputPanel
                    if (0 == panel.inputLayout().visibility) {
                        // A running toggle animation is cancelled before the rotation is reset to
                        // 0 and the icon is swapped.
                        panel.toggleAnimator?.also {
                            it.cancel()
                        }

                        panel.toggleButton().rotation = 0F
                        panel.toggleButton().setImageDrawable(androidx.appcompat.content.res.AppCompatResources.getDrawable(panel.getContext(), 2131231068))

                        // Compared with true because commentEnabled may be null, which counts as
                        // disabled.
                        if (panel.peltedorLayer.commentEnabled == true) {
                            val layer = panel.layer()
                            panel.commentSharedPreferences
                                .edit()
                                .putBoolean(layer.id, true)
                                .apply()
                            panel.refreshComments()
                        }

                        panel.updateState(true)
                    }
                }
                Unit
            }
        }
    }
}
