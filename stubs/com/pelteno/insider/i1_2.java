/*
 * Stand-in for the push/marketing SDK's event log (not served): t keeps each logged item with its
 * type; x is the message's settings (g its priority, -1 when unset, e its order).
 */
package com.pelteno.insider;

import java.util.ArrayList;
import java.util.List;

public final class i1_2 {
    public final List<Object[]> logged = new ArrayList<>();
    public final Settings x = new Settings();

    public static final class Settings {
        public int g = -1;
        public int e;
    }

    public void t(Object item, String type) {
        logged.add(new Object[] {item, type});
    }
}
