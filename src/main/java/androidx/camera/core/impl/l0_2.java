/*
 * A list of registered entries, changed under its own lock (kind tells the lists apart: 1 the
 * transcoders, 2 the resource encoders).
 */
package androidx.camera.core.impl;

import java.util.ArrayList;

public final class l0_2 {
    public final int kind;
    public final ArrayList<Object> a = new ArrayList<>();

    public l0_2(int kind) {
        this.kind = kind;
    }
}
