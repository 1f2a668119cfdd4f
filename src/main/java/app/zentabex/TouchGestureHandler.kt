/*
 * Turns touch events and index or position callbacks into actions on a ZentaBexView, choosing
 * its behaviour by the id given at construction. With id 0 it classifies a touch sequence using
 * state kept on the story repository's gesture detector. The down event stores the start point and
 * schedules a delayed runnable, and move events fix one swipe direction once the finger has
 * travelled more than 30 px. The up event reports a click, a double click, the end of a downward
 * swipe or the long-press action, then clears the state for the next sequence. Id 1 jumps to a
 * story by index, and any other id seeks the current story.
 */
package app.zentabex

import android.util.Log
import android.view.MotionEvent
import app.peltedor.view.GestureRunnable
import app.peltedor.view.GestureType
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.sqrt

internal class TouchGestureHandler(private val owner: ZentaBexView, private val id: Int) : (Any?) -> Unit {

    override fun invoke(input: Any?) {
        when (id) {
            0 -> {
                val event = input as MotionEvent?
                val storyController = owner.storyRepository
                val storyWidth = owner.binding.root.width
                val storyHeight = owner.binding.root.height
                // With no gesture detector there is nowhere to keep touch state, so the event is
                // dropped.
                val gestureDetector = storyController.gestureDetector ?: return
                Log.d("TAG", "onTouchEvent: ${event?.action}")
                event ?: return
                val touchPointXY = Pair(event.rawX, event.rawY)
                if (event.action == MotionEvent.ACTION_MOVE) {
                    // A move can arrive with no stored start point, for example when the down
                    // event was not seen. In that case the first such move becomes the start
                    // point, so its distance is zero.
                    if (gestureDetector.touchPoint == null) {
                        gestureDetector.touchPoint = Pair(event.rawX, event.rawY)
                    }
                    gestureDetector.touchPoint?.let { touchPoint ->
                        val rawXY = Pair(event.rawX, event.rawY)
                        val distance = sqrt((rawXY.first - touchPoint.first).pow(2) + (rawXY.second - touchPoint.second).pow(2))

                        // Once a downward swipe is fixed, every later move below the start point
                        // reports it again with the current distance. This check runs before the
                        // direction choice, so the move that first picks SwipeDown reports only
                        // once.
                        if (gestureDetector.swipeDirection == GestureType.SwipeDown && event.rawY > touchPoint.second
                        ) {
                            gestureDetector.swipeListener?.invoke(
                                GestureType.SwipeDown,
                                touchPoint,
                                touchPointXY,
                                distance
                            )
                        }

                        // The direction is fixed only once per sequence, and only after the finger
                        // has moved more than 30 px from the start point. At that moment the
                        // runnable pending on handler is cancelled.
                        if (gestureDetector.swipeDirection == null && distance > 30f) {
                            gestureDetector.handler.removeCallbacksAndMessages(null)
                            // The angle is the absolute atan2 angle, truncated to whole degrees.
                            // dx 40, dy 10 gives about 14, which is horizontal, so SwipeRight. dx
                            // -10, dy -40 gives about 104, which is vertical and upward, so
                            // SwipeUp. Because of truncation, 45.9 counts as horizontal and 134.9
                            // counts as vertical.
                            val angleDegrees =
                                abs(Math.toDegrees(atan2(event.rawY - touchPoint.second, event.rawX - touchPoint.first).toDouble())).toInt()
                            if (angleDegrees in 0..45 || angleDegrees in 135..180) {
                                if (event.rawX > touchPoint.first) {
                                    gestureDetector.swipeDirection = GestureType.SwipeRight
                                    gestureDetector.swipeListener?.invoke(
                                        GestureType.SwipeRight,
                                        touchPoint,
                                        touchPointXY,
                                        distance
                                    )
                                } else if (event.rawX < touchPoint.first) {
                                    gestureDetector.swipeDirection = GestureType.SwipeLeft
                                    gestureDetector.swipeListener?.invoke(
                                        GestureType.SwipeLeft,
                                        touchPoint,
                                        touchPointXY,
                                        distance
                                    )
                                }
                            } else {
                                if (event.rawY > touchPoint.second) {
                                    gestureDetector.swipeDirection = GestureType.SwipeDown
                                    gestureDetector.swipeListener?.invoke(
                                        GestureType.SwipeDown,
                                        touchPoint,
                                        touchPointXY,
                                        distance
                                    )
                                } else if (event.rawY < touchPoint.second) {
                                    gestureDetector.swipeDirection = GestureType.SwipeUp
                                    gestureDetector.swipeListener?.invoke(
                                        GestureType.SwipeUp,
                                        touchPoint,
                                        touchPointXY,
                                        distance
                                    )
                                }
                            }
                        }
                    }
                }

                if (event.action == MotionEvent.ACTION_DOWN) {
                    // Every new sequence restarts from this point. A runnable is queued to fire
                    // after 200 ms unless a swipe, a release or a cancel removes it first.
                    val handler = gestureDetector.handler
                    gestureDetector.touchPoint = Pair(event.rawX, event.rawY)
                    handler.postDelayed(GestureRunnable(gestureDetector, 1), 200)
                } else if (event.action == MotionEvent.ACTION_UP) {
                    // Release first cancels the 200 ms runnable. If there is no stored start
                    // point, nothing else happens and no state is reset.
                    gestureDetector.handler.removeCallbacksAndMessages(null)
                    gestureDetector.touchPoint?.let { touchPoint ->

                        if (gestureDetector.swipeDirection == null) {
                            // Only the newest tap keeps a 350 ms runnable pending on the click
                            // handler, because earlier ones are removed before this one is posted.
                            val handler = gestureDetector.clickHandler.value
                            handler.removeCallbacksAndMessages(null)
                            handler.postDelayed(GestureRunnable(gestureDetector, 0), 350)

                            // double tap
                            if (gestureDetector.clickRunnable == GestureType.Click || gestureDetector.clickRunnable == GestureType.DoubleClick) {
                                gestureDetector.doubleClickListener?.invoke(touchPoint)
                                gestureDetector.swipeDirection = GestureType.DoubleClick
                            } else {
                                gestureDetector.clickListener?.invoke(touchPoint)
                                gestureDetector.swipeDirection = GestureType.Click
                            }
                        } else {
                            // A downward swipe is reported once more on release, with NaN in place
                            // of a distance. Any other recorded direction triggers the long-press
                            // action instead.
                            if (gestureDetector.swipeDirection == GestureType.SwipeDown) {
                                gestureDetector.swipeListener?.invoke(
                                    GestureType.SwipeDown,
                                    touchPoint,
                                    touchPointXY,
                                    Float.NaN
                                )
                            } else {
                                gestureDetector.longPressAction?.invoke()
                            }
                        }

                        // lastDirection must be saved before swipeDirection is cleared, because
                        // the next tap compares against it to detect a double click.
                        gestureDetector.clickRunnable = gestureDetector.swipeDirection
                        gestureDetector.swipeDirection = null
                        gestureDetector.touchPoint = null
                    }
                } else if (event.action == MotionEvent.ACTION_CANCEL) {
                    // Cancel also fires the long-press action and resets the sequence, but it
                    // leaves lastDirection unchanged.
                    gestureDetector.longPressAction?.invoke()
                    gestureDetector.handler.removeCallbacksAndMessages(null)
                    gestureDetector.swipeDirection = null
                    gestureDetector.touchPoint = null
                }
            }
            1 -> {
                // The current story is cleared before the story at this index is selected and
                // playback starts.
                val index = (input as Number).toInt()
                owner.stopStory()
                owner.peltedorCurrentIndex = index
                owner.startStory()
            }
            else -> {
                // A null position clears the stored seek position; otherwise the Int becomes a
                // Long. The story is refreshed in both cases.
                val position = input as Int?
                owner.peltedorItem?.currentTime = position?.toLong()
                owner.reload()
            }
        }
    }
}
