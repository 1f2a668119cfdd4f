/*
 * A camera-open request as the scanner view's code names it: c is the task that opens the camera,
 * b the id of the camera it opens.
 */
package com.google.android.material.datepicker;

public final class e {
    public final Object c;
    public final int b;

    public e(Object c, int b) {
        this.c = c;
        this.b = b;
    }
}
