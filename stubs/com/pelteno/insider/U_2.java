/*
 * Stand-in for the push/marketing SDK's image download for a push (not served): e is the
 * notification job the image is for.
 */
package com.pelteno.insider;

public final class U_2 {
    public final Object e;

    public U_2(Object e) {
        this.e = e;
    }
}
