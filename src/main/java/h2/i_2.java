/*
 * The relocated player's metrics listener: the seeking flag (u) and the last discontinuity
 * reason (k) that the repeat-mode and discontinuity events write; b finds a media period's playback
 * session, h and g add up each session's load time and loaded amount.
 */
package h2;

public class i_2 {
    public boolean u;
    public int k;
    public final core.state.PlaybackSessions b = new core.state.PlaybackSessions();
    public final java.util.HashMap h = new java.util.HashMap();
    public final java.util.HashMap g = new java.util.HashMap();
}
