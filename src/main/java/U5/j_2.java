/*
 * The player's metrics listener: the analytics listener that the collector hands each event of
 * core.state to; the events write its seeking flag (u) and last discontinuity reason (k); b finds
 * a media period's playback session, h and g add up each session's load time and loaded amount.
 */
package U5;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

public class j_2 implements AnalyticsListener {
    public boolean u;
    public int k;
    public final core.state.PlaybackSessions b = new core.state.PlaybackSessions();
    public final java.util.HashMap h = new java.util.HashMap();
    public final java.util.HashMap g = new java.util.HashMap();
}
