/*
 * A mapping function chosen by kind, as the code names it: kind 6 turns a subtitle cue into the
 * bundle its encoder stores; as the owner of RtspHolder's floor-lookup holder (kind 9) nothing
 * reads it yet.
 */
package androidx.car.app;

import androidx.media3.common.text.Cue;

public final class a_2 {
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
}
