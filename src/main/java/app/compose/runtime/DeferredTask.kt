/*
 * Wraps one of four deferred actions in a Runnable, with the constructor used choosing which one.
 * Kind 0 submits a DispatchTask to the stored Executor. Kind 1 delivers a stored Lifecycle.Event
 * to a LifecycleRegistry at most once. Kind 2 runs a fixed sequence of calls on an i1_2 and
 * reports any exception through putException. Kind 3 reposts itself on the view's animation frames
 * until the swipe drag helper stops settling. The registered flag is the only state that changes
 * between runs.
 */
package app.compose.runtime

import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import app.swipe.SwipeDismissBehavior
import com.pelteno.insider.E0_2
import com.pelteno.insider.Insider
import com.pelteno.insider.i1_2
import java.util.concurrent.Executor
import app.dispatch.DispatchTask
import com.pelteno.insider.ActionCallback

// Runnable shared by several callers; kind selects which task run() performs.
class DeferredTask : Runnable {
    val kind: Int
    val source: Any?
    var registered: Boolean
    val owner: Any?

    constructor(source: i1_2, registered: Boolean, owner: String) {
        this.kind = 2
        this.source = source
        this.registered = registered
        this.owner = owner
    }

    constructor(owner: LifecycleRegistry, source: Lifecycle.Event) {
        this.kind = 1
        this.owner = owner
        this.source = source
        this.registered = false
    }

    constructor(source: SwipeDismissBehavior<*>, owner: View, registered: Boolean) {
        this.kind = 3
        this.source = source
        this.owner = owner
        this.registered = registered
    }

    constructor(source: ExecutionSource, owner: Executor) {
        this.kind = 0
        this.source = source
        this.registered = false
        this.owner = owner
    }

    override fun run() {
        val target = this.owner
        val arg = this.source
        when (this.kind) {
            // run() only submits a DispatchTask wrapping this task to the stored Executor and
            // returns.
            0 -> {
                (target as Executor).execute(DispatchTask(this, 18))
            }
            1 -> {
                // Dispatch the lifecycle event only once.
                if (!this.registered) {
                    val regTarget = target as LifecycleRegistry
                    val eventVal = arg as Lifecycle.Event
                    regTarget.handleLifecycleEvent(eventVal)
                    // Set after the dispatch, so running the same instance twice delivers an event
                    // such as ON_START only once.
                    this.registered = true
                }
            }
            2 -> {
                val regTarget = arg as i1_2
                // Every step is guarded by H(), and an exception from any of them is caught and
                // reported, so run() itself does not throw.
                try {
                    if (regTarget.H()) {
                        regTarget.o = E0_2.b(regTarget.s)
                        i1_2.E(regTarget)
                        // These layout params are what the final r call receives, together with a
                        // callback bound to this task.
                        val fetchCampRes: FrameLayout.LayoutParams = i1_2.F(regTarget)
                        i1_2.J(regTarget)
                        i1_2.L(regTarget)
                        i1_2.M(regTarget)
                        i1_2.r(regTarget, fetchCampRes, ActionCallback(this, 16))
                    }
                } catch (e: Exception) {
                    Insider.Instance.putException(e)
                }
            }
            else -> {
                val target2 = arg as SwipeDismissBehavior<*>
                val viewDragHelper = target2.a
                val delegate = target as View
                // Keep posting while the drag helper is still settling, then notify the listener.
                if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
                    delegate.postOnAnimation(this)
                } else if (this.registered) {
                    val listener = target2.b
                    if (listener != null) {
                        listener.onSwipe(delegate)
                    }
                }
            }
        }
    }
}
