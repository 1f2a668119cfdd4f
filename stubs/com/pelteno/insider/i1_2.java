/*
 * Stand-in for the push/marketing SDK's event log (not served): t keeps each logged item with its
 * type.
 */
package com.pelteno.insider;

import java.util.ArrayList;
import java.util.List;

public final class i1_2 {
    public final List<Object[]> logged = new ArrayList<>();

    public void t(Object item, String type) {
        logged.add(new Object[] {item, type});
    }
}
