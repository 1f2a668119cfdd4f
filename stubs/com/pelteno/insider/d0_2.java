/*
 * Stand-in for the push/marketing SDK's push log kinds (not served).
 */
package com.pelteno.insider;

public enum d0_2 {
    EVENT, LOG
}
