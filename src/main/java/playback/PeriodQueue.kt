/*
 * The player's analytics side: the collector of its events, with the player and the tracker of its
 * period queue.
 */
package playback

import app.core.state.EventCollector

class PeriodQueue(val collector: EventCollector)
