/*
 * Stand-in for the push/marketing SDK's token-refresh job (not served): b is the application it
 * runs for.
 */
package com.pelteno.insider;

public final class l0_2 {
    public final Object b;

    public l0_2(Object b) {
        this.b = b;
    }
}
