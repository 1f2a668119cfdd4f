/*
 * Stand-in for the push SDK's JSON value visitor (not served): one call per JSON value kind.
 */
package com.pelteno.insider;

import java.util.ArrayList;

public interface o1_2 {
    Object H(Number number);

    Object J(boolean value);

    Object g(String value);

    ArrayList<Object> y(Object array);
}
