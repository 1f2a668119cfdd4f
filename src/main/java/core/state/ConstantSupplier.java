/*
 * Returns a fixed value from L whatever component is passed. invoke checks its argument's type by
 * kind: j_2 for kind 0, h2.i_2 otherwise.
 */
package core.state;

import U5.j_2;

import androidx.media3.common.util.ListenerSet;

import com.google.firebase.components.ComponentContainer;

public final class ConstantSupplier implements ListenerSet.Event, gb.d, c2.f {
    public final int kind;
    public final Object value;

    public ConstantSupplier(Object value) {
        this.kind = 1;
        this.value = value;
    }

    /**
     * owner and time are not stored.
     */
    public ConstantSupplier(Object owner, Object value, long time, int kind) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public Object L(ComponentContainer component) {
        return this.value;
    }

    @Override
    public void invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ((j_2) obj).getClass();
                break;
            default:
                ((h2.i_2) obj).getClass();
                break;
        }
    }
}
