/*
 * A mapping function chosen by kind, as the code names it: kind 6 turns a subtitle cue into the
 * bundle its encoder stores; as the owner of RtspHolder's floor-lookup holder (kind 9) nothing
 * reads it yet. As a player event (kind 26) it tells a listener the first frame has been rendered.
 */
package androidx.car.app;

import androidx.media3.common.Player;
import androidx.media3.common.text.Cue;
import androidx.media3.common.util.ListenerSet;

public final class a_2 implements ListenerSet.Event<Player.Listener> {
    private final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    public Object apply_2(Object value) {
        switch (kind) {
            case 6:
                return ((Cue) value).toSerializableBundle();
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }

    @Override
    public void invoke(Player.Listener listener) {
        if (kind != 26) {
            throw new IllegalStateException("kind " + kind);
        }
        listener.onRenderedFirstFrame();
    }
}
