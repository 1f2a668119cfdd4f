/*
 * Stand-in for the push/marketing SDK's value mapper (not served): maps each value it is handed
 * to the value the SDK keeps for it.
 */
package com.pelteno.insider;

public interface S0_2 {
    /** A value that needs no conversion is passed on as it is. */
    default Object transform(Object value) {
        return value;
    }

    default Object G(Object value) {
        return transform(value);
    }
}
