/*
 * The composition runtime as the composition callbacks name it (CallbackInvoker kinds 1-2,
 * DispatchLambda kinds 6-8, StoryLambda kind 5): a composer (l_2; m_2 knows whether it may skip),
 * the recomposer (d0_2) with its states (X_2), a composition that records reads and writes (q_2),
 * a state object (N_2), the frame clock's choreographer (u_2).
 */
package I0

import android.view.Choreographer
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation

interface l_2 {
    // Skips to the end of the current group.
    fun L()
}

interface m_2 : l_2 {
    // Whether the current group may be skipped.
    fun z(): Boolean

    // The change list writer, the insert table, and the provider updates and overrides pending.
    val F: h0.Writer
    var A: h0
    var n: Any?
    var t: Any?
}

// The recomposer's states, in order: a state at or past Idle takes changes.
enum class X_2 { ShutDown, ShuttingDown, Inactive, InactivePendingWork, Idle, PendingWork }

interface RecomposerState {
    val value: X_2

    fun f(state: X_2)
}

interface d0_2 {
    // The state lock, its state, and the state objects changed since the last frame.
    val c_2: Any
    val s: RecomposerState
    val h: MutableCollection<Any?>

    // The effect job, whether a waiting frame continuation p is resumed on shutdown, the cause.
    val d: Sf.m0_2?
    val q: Boolean
    var p: Continuation<Unit>?
    var e: Throwable?

    // Files the recorded changes; gives the frame waiter to resume, if any.
    fun e(): Continuation<Unit>?
}

interface q_2 {
    fun u(value: Any?)

    fun v(value: Any)
}

interface N_2 {
    // Bit 0 set: the object has been read in a snapshot.
    val a: AtomicInteger
}

object u_2 {
    val b: Choreographer by lazy { Choreographer.getInstance() }
}
