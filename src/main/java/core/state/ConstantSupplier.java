/*
 * Returns a fixed value from L whatever component is passed. invoke checks its argument's type by
 * kind: j_2 for kind 0, h2.i_2 otherwise.
 */
package core.state;

import U5.j_2;

import gb.q_2;

public final class ConstantSupplier implements R5.i_2, gb.d, c2.f {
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
    public Object L(q_2 component) {
        return this.value;
    }

    @Override // R5.i_2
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
