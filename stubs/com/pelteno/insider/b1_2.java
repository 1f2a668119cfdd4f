/*
 * Stand-in for the push/marketing SDK's identity receiver (not served): g takes the identity
 * endpoint's answer.
 */
package com.pelteno.insider;

public interface b1_2 {
    void g(String identity);
}
