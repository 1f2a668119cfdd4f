/*
 * Stand-in for the push/marketing SDK's value mapper (not served): maps each value it is handed
 * to the value the SDK keeps for it.
 */
package com.pelteno.insider;

public interface S0_2 {
    Object transform(Object value);
}
