/*
 * Hands a stored repeat mode to a listener. Kind 1 calls onRepeatModeChanged on a
 * Player.Listener; kind 0 writes the mode into a j_2 and any other kind into an h2.i_2.
 */
package core.state;

import U5.j_2;

import androidx.media3.common.Player;
import androidx.media3.common.util.ListenerSet;

public final class RepeatModeSetter implements ListenerSet.Event, c2.f {
    public final int kind;
    public final int repeatMode;

    public RepeatModeSetter(int repeatMode) {
        this.kind = 1;
        this.repeatMode = repeatMode;
    }

    /**
     * Only kind and repeatMode are kept; the three Object arguments are not stored.
     */
    public RepeatModeSetter(Object playQueueController, int repeatMode, Object gestureActionMapper, Object tapActionMapper, int kind) {
        this.kind = kind;
        this.repeatMode = repeatMode;
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                j_2 p = (j_2) obj;
                p.getClass();
                int mode = this.repeatMode;
                // Mode 1 also sets u to true. This method never clears u, so a later change to
                // another mode leaves it true.
                if (mode == 1) {
                    p.u = true;
                }
                p.k = mode;
                break;
            case 1:
                ((Player.Listener) obj).onRepeatModeChanged(this.repeatMode);
                break;
            default:
                h2.i_2 p2 = (h2.i_2) obj;
                p2.getClass();
                int mode2 = this.repeatMode;
                if (mode2 == 1) {
                    p2.u = true;
                }
                p2.k = mode2;
                break;
        }
    }
}
