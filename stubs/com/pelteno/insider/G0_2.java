/*
 * Stand-in for the push/marketing SDK's session-stop listener (not served): d on a 2xx answer,
 * s on any other, c on the SDK's own code 1000.
 */
package com.pelteno.insider;

public interface G0_2 {
    void c();

    void s();

    void d();
}
