/*
 * An event of the player's listener set (media3's ListenerSet.Event): invoke hands it one listener.
 */
package R5;

import androidx.media3.common.util.ListenerSet;

public interface i_2 extends ListenerSet.Event {
}
