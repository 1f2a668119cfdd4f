/*
 * Stand-in for the push/marketing SDK's session-stop listener (not served): d on a 2xx answer,
 * s on any other, c on the SDK's own code 1000; b when the stop has completed.
 */
package com.pelteno.insider;

public interface G0_2 {
    /** The stop has completed; each outcome below ends here unless a listener tells them apart. */
    void b();

    default void c() {
        b();
    }

    default void s() {
        b();
    }

    default void d() {
        b();
    }
}
