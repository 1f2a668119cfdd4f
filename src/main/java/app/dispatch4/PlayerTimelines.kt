/*
 * A player's current timeline, under the name the queue update step calls it by.
 */
package app.dispatch4

import androidx.media3.common.Player
import androidx.media3.common.Timeline

fun Player.currentTimeline(): Timeline = currentTimeline
