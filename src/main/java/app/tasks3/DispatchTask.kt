/*
 * Runs one of many unrelated actions on an untyped target, picked by taskType when run() is
 * called; each branch casts target to the type it expects, so a mismatched pair fails with
 * ClassCastException only at run time. Most branches make one call on the target, but several
 * guard shared state. Counter countdown happens under the counter's lock, pending user ids and
 * keys are taken and unmarked under a lock and then written to the store outside it, and a
 * subscription fires at most once. The largest branch rebuilds a text animation layer from the
 * laid-out lines of its text view and then posts a delayed follow-up task.
 */
package app.tasks3

import android.graphics.text.LineBreaker
import android.os.HandlerThread
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import anim.DelayedTask
import completion.CompletionCounter
import core.AnalyticsEventLoggerImpl
import core.Logger
import core.RecyclerChildCallback
import core.TopBrowserAppController
import events.EventListener
import events.EventSubscription
import feed.ListScreen
import helpers.Lists
import helpers.Ranges
import helpers.TextViews
import helpers.ViewGroups
import java.util.Collections
import java.util.HashMap
import java.util.NoSuchElementException
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import jobs.DeferredJob
import layers.AnimationMode
import layers.RollDirection
import layers.TextStyle
import layoututil.ChildBucket
import listeners.Listener
import lists.EmptyItems
import media.PlaybackHandler
import metadata.SessionMetadata
import notices.ToastHolder
import randomness.RandomSource
import ranges.IntStepRange
import registry.Registry
import storage.KeyValueMap
import storage.MetadataStore
import stories.StoryAdController
import app.animation.StoryRecyclerView
import stories.TextAnimationLayer
import strings.PatternSplitter
import strings.Strings
import app.core.TextDecorationStyler
import sync.KeysSynchronizer
import app.ui.custom.AnimatedTextFrame
import upload.EventStreamUploader

/** Runnable whose action is chosen by [taskType] and applied to [target]. */
class DispatchTask(@JvmField val target: Any, @JvmField val taskType: Int) : Runnable {

    /**
     * Decrements the counter under its lock and does nothing once it is canceled. Example:
     * remaining 1 becomes 0 and the counter completes; remaining 0 becomes -1, and instead of
     * completing, an IllegalStateException is stored as its failure.
     */
    private fun countDown() {
        val counter = target as CompletionCounter
        synchronized(counter.lock) {
            if (!counter.isCanceled) {
                counter.remaining -= 1L
                val remaining = counter.remaining
                if (remaining <= 0L) {
                    if (remaining < 0L) {
                        val failure = IllegalStateException()
                        // The outer block already holds this same lock, so this inner block
                        // re-enters it and does not wait.
                        synchronized(counter.lock) {
                            counter.failure = failure
                        }
                    } else {
                        counter.complete()
                    }
                }
            }
        }
    }

    override fun run() {
        when (taskType) {
            // Notifies every listener stored in the registry's entries; a null entries map means
            // nothing happens.
            0 -> {
                val entries = (target as Registry).entries
                if (entries != null) {
                    for (listener in entries.values as Collection<Listener>) {
                        listener.notifyChange()
                    }
                }
            }
            1 -> {
                // Only clears the scheduled flag, so a later request to schedule the uploader is
                // not treated as already pending.
                val t = target as EventStreamUploader
                t.isScheduled = false
            }
            2 -> {
                val t = target as AnalyticsEventLoggerImpl
                // Runs under the logger's own monitor, so activityCount and the heartbeat state
                // cannot change part way through this tick.
                synchronized(t) {
                    Logger.debug("[onTimer] Calling heartbeat, Activity count:[${t.activityCount}]")
                    if (t.isEnabled) {
                        val heartbeat = t.heartbeat
                        // The heartbeat is started only when at least one activity is counted and
                        // it is not already running.
                        if ((t.activityCount > 0) && !heartbeat.isRunning)
                            heartbeat.start()
                        else {
                            heartbeat.isRunning
                        }
                        // Flushing, the session tick and the storage sync all happen only while
                        // the logger is enabled.
                        t.dispatcher.flush(true)
                        t.sessionTracker.tick()
                        t.storage.sync()
                    }
                }
            }
            3 -> {
                val t = target as EventSubscription
                // The isRemoved flag makes the delivery one-shot: a second run of the same
                // subscription does nothing.
                if (!t.isRemoved) {
                    val lis = t.observer
                    // The observer may be null; the subscription is still removed from its owner
                    // and marked removed.
                    lis?.onEvent(t.event)
                    val lst = t.owner
                    lst.subscriptions.remove(t)
                    t.isRemoved = true
                }
            }
            4 -> {
                val t = target as EventListener
                t.deliver(null)
            }
            5 -> {
                val t = target as TopBrowserAppController
                t.refresh()
            }
            6 -> {
                val t = target as StoryRecyclerView
                val lm = t.linearLayoutManager.value
                // Remove every child view, last one first.
                for (i in lm.childCount() - 1 downTo 0) {
                    // Children are walked from the last index down to 0, so removing one never
                    // shifts the indexes still to be visited.
                    val a = lm.childHelper
                    val w = a.offsetOf(i)
                    val callback = a.callback as RecyclerChildCallback
                    val holder = callback.host as RecyclerView
                    val view = holder.getChildAt(w)
                    if (view != null) {
                        // If the child's offset was held in the bucket, it is taken out and the
                        // view unhidden before the callback removes it.
                        if ((a.bucket as ChildBucket).remove(w)) {
                            a.unhideView(view)
                        }

                        callback.removeChildAt(w)
                    }
                }
                // After the views are gone, the stories data property is reset to a fresh empty
                // list.
                t.storiesData.setValue(StoryRecyclerView.properties[0], ArrayList<Any>())
            }
            7 -> {
                val t = target as StoryAdController
                val onAdReady = t.onAdReady
                val adView = t.adView
                // When there is no ad view, or load() returns null, the fixed value 7000 is passed
                // to onAdReady instead.
                onAdReady.invoke(adView?.load()?.toInt() ?: 7000)
            }
            8 -> {
                val t = target as RelativeLayout
                t.visibility = View.GONE
            }
            9 -> {
                val t = target as TextAnimationLayer
                val context = t.context
                val text = t.textView()
                val b = t.layerData()
                val fontSize = t.fontSize
                val bias = t.bias
                // A fresh list collects every view this branch creates for the layer.
                t.views = ArrayList()
                val j = b.style
                val textStyle = j as? TextStyle
                // Stays empty unless the block below finishes, and then no line views are built.
                var lines: List<Any> = EmptyItems.EMPTY

                val animation = b.animation
                val isCounter = animation?.type == "counter"

                run f@{
                    // Lines are only built for counter animations or when the mode is not Box, so
                    // the Box case below is reached only for counters.
                    if (isCounter || b.animation?.mode != AnimationMode.Box) {
                        val str = text.text
                        if (!str.isNullOrEmpty()) {
                            val result = ArrayList<Any>()
                            val lineCount = text.lineCount

                            if (lineCount > 0) {
                                var i = 0
                                do {
                                    try {
                                        // Start and end offsets come from the text view's current
                                        // layout, so the text must already be laid out.
                                        val line = text.layout.getLineStart(i)
                                        val str = text.layout.getLineEnd(i)
                                        var lineStr: CharSequence = Strings.trim(text.text.subSequence(line, str))
                                        // When the layout ellipsized this line, the text before
                                        // the ellipsis start is kept and "..." is put after
                                        // it.
                                        if (text.layout.getEllipsisCount(i) > 0) {
                                            lineStr =
                                                Strings.trim(text.text.subSequence(line, line + text.layout.getEllipsisStart(i))).toString() + "..."
                                        }

                                        when (animation?.mode) {
                                            // Box mode keeps the whole trimmed line as a single
                                            // piece.
                                            AnimationMode.Box -> {
                                                result.add(Lists.of(lineStr.toString()))
                                            }

                                            AnimationMode.Word -> {
                                                val list = ArrayList<String>()
                                                // The pattern matches the empty position just after
                                                // each whitespace character, so each word keeps its
                                                // trailing space; "ab cd" gives "ab " and "cd".
                                                val parts = PatternSplitter("(?<=\\s)").split(0, lineStr).iterator()
                                                while (parts.hasNext()) list += parts.next() as String
                                                result.add(list)
                                            }

                                            else -> {
                                                // Any other mode, including a null animation, splits
                                                // the line into one string per character.
                                                val list = ArrayList<String>()
                                                for (j in 0 until lineStr.length) list += lineStr[j].toString()
                                                result.add(list)
                                            }
                                        }
                                    } catch (e2: Exception) {
                                        // Any failure while reading the layout leaves the block
                                        // and drops the lines gathered so far, so lines stays
                                        // empty.
                                        return@f
                                    }

                                    i += 1
                                } while (i < lineCount)
                            }

                            lines = result
                        }
                    }
                }

                val alignment =
                    when (textStyle?.alignment) {
                        // Alignment 1 gives CENTER and 2 gives END; any other value, or no text
                        // style at all, gives START.
                        1 -> Gravity.CENTER
                        2 -> Gravity.END
                        else -> Gravity.START
                    }

                val parent = LinearLayout(context)
                parent.orientation = LinearLayout.VERTICAL
                parent.setPadding(0, 0, 0, 0)

                // Each line becomes a horizontal row inside one vertical parent, and each piece of
                // the line becomes one child of that row.
                lines.forEach { line ->
                    val lineLayout = LinearLayout(context)
                    lineLayout.orientation = LinearLayout.HORIZONTAL
                    lineLayout.gravity = alignment

                    lineLayout.setPadding(0, 0, 0, 0)
                    (line as List<String>).forEachIndexed { wi, word ->
                        val ff = TextDecorationStyler.decorate(word, textStyle)

                        val view: View =
                            if (animation?.type == "counter") {
                                // A counter piece is shown in an AnimatedTextFrame whose text is a
                                // column of roll values joined by newlines.
                                val animatedTextFrame = AnimatedTextFrame(context)
                                val digits = ff.toString()
                                val direction = animation?.direction
                                val rollLetters: List<String>
                                val numeric = TextUtils.isDigitsOnly(digits)
                                animatedTextFrame.isNumeric = numeric
                                if (numeric) {
                                    // Random digits roll by before the real value shows up.
                                    val count = wi * 3 + 8
                                    val rolls = ArrayList<String>(count)
                                    rollLetters = rolls
                                    for (n in 0 until count) {
                                        val range = IntStepRange(0, 9, 1)
                                        val random = RandomSource.DEFAULT
                                        val digit = try {
                                            // An IllegalArgumentException from picking the random
                                            // digit is rethrown as NoSuchElementException with the
                                            // same message.
                                            Ranges.random(random, range)
                                        } catch (e: IllegalArgumentException) {
                                            throw NoSuchElementException(e.message)
                                        }
                                        rolls.add(digit.toString())
                                    }
                                    // Ascending direction puts the real value last; any other
                                    // direction, including null, puts it first.
                                    if (direction == RollDirection.Ascending) {
                                        rolls.add(digits)
                                    } else {
                                        rolls.add(0, digits)
                                    }
                                } else {
                                    // A piece that is not all digits does not roll and shows only
                                    // its own text.
                                    rollLetters = Lists.of(digits)
                                }
                                animatedTextFrame.textView().setText(
                                    TextDecorationStyler.decorate(TextUtils.join("\n", rollLetters), textStyle)
                                )
                                animatedTextFrame
                            } else {
                                val textView =
                                    AppCompatTextView(
                                        context,
                                        null
                                    )
                                textView.text = ff
                                // Plain pieces start fully transparent and single-line; nothing in
                                // this method raises their alpha.
                                textView.alpha = 0f
                                textView.maxLines = 1
                                textView
                            }

                        // For counters the styling goes to the frame's inner text view, so both
                        // kinds of piece share one set of text settings.
                        val affectedTextView: AppCompatTextView? = if (b.animation?.type == "counter") {
                            (view as? AnimatedTextFrame)?.textView()
                        } else {
                            view as? AppCompatTextView
                        }
                        affectedTextView?.let {
                            it.breakStrategy = LineBreaker.BREAK_STRATEGY_SIMPLE
                            it.hyphenationFrequency = LineBreaker.HYPHENATION_FREQUENCY_NONE
                            // Without a style color, -1 is passed to setTextColor.
                            val color = textStyle?.color?.value ?: -1

                            it.setTextColor(color)
                            it.isClickable = false
                            // The typeface and text alignment are copied from the source text view
                            // so the pieces match the original text.
                            it.typeface = text.typeface
                            TextViews.applyBias(it, bias)
                            it.includeFontPadding = false
                            it.textAlignment = text.textAlignment
                            // fontSize is applied in pixels, not scaled units.
                            it.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
                            it.setTextIsSelectable(false)
                            it.setBackgroundColor(0)
                            it.setShadowLayer(0f, 0f, 0f, 0)
                            it.setPadding(0, 0, 0, 0)
                        }

                        t.views?.add(view)
                        // Each piece is as wide as its content and exactly one source line tall.
                        lineLayout.addView(
                            view,
                            ViewGroup.LayoutParams::class.java.getConstructor(
                                Int::class.java,
                                Int::class.java
                            ).newInstance(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                text.lineHeight
                            )
                        )
                    }

                    // Each row spans the parent's width and wraps its height.
                    parent.addView(
                        lineLayout,
                        ViewGroup.LayoutParams::class.java.getConstructor(
                            Int::class.java,
                            Int::class.java
                        ).newInstance(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    )
                }

                // The container gets the parent with the source text view's height and
                // bottom-right gravity.
                ViewGroups.addView(
                    t.animationContainer.value,
                    parent,
                    FrameLayout.LayoutParams::class.java.getConstructor(
                        Int::class.java,
                        Int::class.java
                    ).newInstance(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        t.textView().height
                    ).apply {
                        gravity = Gravity.BOTTOM or Gravity.RIGHT
                    }
                )

                // The parent is never narrower than the source text view.
                parent.minimumWidth = t.textView().width
                t.attachContent(parent, true)

                // Letter mode passes 50 as the delay and every other mode passes 200.
                val transitionMills = if (t.layerData().animation?.mode == AnimationMode.Letter) 50L else 200L
                // Posting on the parent queues the follow-up until after the current work on the
                // parent's message queue, and the follow-up is a DelayedTask of type 2 on this
                // layer.
                parent.post(DelayedTask(t, transitionMills, 2))
            }
            10 -> {
                val t = target as SessionMetadata
                // The marked flag means a user id is waiting to be written.
                var cnt = false
                var s: String? = null
                synchronized(t.userId as AtomicMarkableReference<String>) {
                    // Reading the id and clearing the mark happen under one lock, so the same
                    // pending id is taken only once.
                    if ((t.userId as AtomicMarkableReference<String>).isMarked) {
                        s = (t.userId as AtomicMarkableReference<String>).reference
                        (t.userId as AtomicMarkableReference<String>).set(s, false)
                        cnt = true
                    }
                }
                // The store write runs after the lock is released, and only when an id was taken.
                if (cnt) {
                    (t.store as MetadataStore).writeUserId(t.sessionId as String, s)
                }
            }
            11 -> {
                val t = target as KeysSynchronizer
                (t.pendingTask as AtomicReference<Any?>).set(null)
                var ms: Map<*, *>? = null
                synchronized(t) {
                    if ((t.keys as AtomicMarkableReference<KeyValueMap>).isMarked) {
                        val h = (t.keys as AtomicMarkableReference<KeyValueMap>).reference
                        // The values are copied under the map's own lock and wrapped read-only, so
                        // later edits do not change what is written.
                        synchronized(h) { ms = Collections.unmodifiableMap(HashMap(h.values)) }
                        val keys = t.keys as AtomicMarkableReference<KeyValueMap>
                        // Clearing the mark while keeping the same map means the next run writes
                        // nothing unless the keys are marked again.
                        keys.set(keys.reference, false)
                    }
                }
                val map = ms
                // Keys are written only when a snapshot was taken, using the session id and
                // isInternal.
                if (map != null) {
                    val h = t.metadata as SessionMetadata
                    (h.store as MetadataStore).writeKeys(h.sessionId as String, map, t.isInternal)
                }
            }
            12 -> {
                val t = target as DeferredJob
                t.execute()
            }
            13 -> {
                // Counts down the CompletionCounter target as described in countDown().
                countDown()
            }
            14 -> {
                val t = target as ListScreen
                val view = t.recyclerView()
                // The call is skipped when the list screen has no recycler view.
                view?.d0(0)
            }
            15 -> {
                val t = target as HandlerThread
                // Calls quit() on the handler thread.
                t.quit()
            }
            16 -> {
                val t = target as PlaybackHandler
                t.refresh()
            }
            else -> {
                // Every taskType not handled above, including negative values, is treated as a
                // ToastHolder, and nothing is shown when its toast is null.
                val t = target as ToastHolder
                val toast = t.toast
                toast?.show()
            }
        }
    }
}
