/*
 * The player's metrics listener: the analytics listener that the collector hands each event of
 * core.state to; the events write its seeking flag (u) and last discontinuity reason (k).
 */
package U5;

import androidx.media3.exoplayer.analytics.AnalyticsListener;

public class j_2 implements AnalyticsListener {
    public boolean u;
    public int k;
}
