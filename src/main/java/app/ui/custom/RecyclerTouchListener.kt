/*
 * Installs itself as the RecyclerView's touch listener and passes move, up and cancel events to
 * the current LoadState, which decides whether each event is consumed. Every event goes to
 * touchCallback first when one is set. States are swapped through setState, and the incoming state
 * then reacts to the one it replaces.
 */
package app.ui.custom

import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cache.ui.ViewStateWrapper
import app.dispatch2.DispatchLambda
import app.ui.custom.IdleSwipeState as TaggedHolder
import app.ui.custom.BounceBackState as CameraSession
import B7.m_2 as CartSummaryView
import B7.n_2 as LoadState

class RecyclerTouchListener(val recyclerView: RecyclerView) : View.OnTouchListener, B7.o_2 {

    var touchCallback: DispatchLambda? = null
    var dragOffset = 0f
    var scrollListener: CartSummaryView? = null
    var startVelocity: Float? = null

    val flingTracker = CameraSession(this)

    val gestureDetector = ViewStateWrapper().apply { target = this@RecyclerTouchListener }

    val initialState = TaggedHolder(this)

    var currentState: LoadState = initialState

    override val a: RecyclerView get() = recyclerView
    override val c: LoadState get() = initialState
    override val d: LoadState get() = flingTracker
    override val f: CartSummaryView? get() = scrollListener
    override var g: Float?
        get() = startVelocity
        set(value) { startVelocity = value }
    override var i: Float
        get() = dragOffset
        set(value) { dragOffset = value }


    /**
     * The new state is installed before onStateChanged runs, so during that call it is already
     * current and receives the previous state.
     */
    override fun setState(state: LoadState) {
        val old = currentState
        currentState = state
        state.onStateChanged(old)
    }


    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        touchCallback?.invoke(event)
        val result = when (event?.action) {
            MotionEvent.ACTION_MOVE -> currentState.onSwipeMove(event)
            // Down and all other actions return false and never reach the state.
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> currentState.onSwipeEnd(event)
            else -> false
        }

        return result
    }

    /**
     * This init runs after the property initializers, so every state field exists before the first
     * touch can arrive. Over-scroll effects are turned off.
     */
    init {
        recyclerView.setOnTouchListener(this)
        recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
    }
}
