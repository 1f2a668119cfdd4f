/*
 * Stand-in for the push/marketing SDK's event log (not served): t keeps each logged item with its
 * type; x is the message's settings (g its priority, -1 when unset, e its order). As the in-app
 * message it is shown from s (its JSON; o is what E0_2.b reads from it) once H says there is one: E, J, L and M note their turn in steps, F gives the full-screen layout, r
 * keeps the layout and callback it is shown with.
 */
package com.pelteno.insider;

import android.widget.FrameLayout;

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

    public String s;
    public Object o;
    public final List<String> steps = new ArrayList<>();
    public FrameLayout.LayoutParams shownParams;
    public ActionCallback shownCallback;

    public boolean H() {
        return s != null;
    }

    public static void E(i1_2 view) {
        view.steps.add("E");
    }

    public static FrameLayout.LayoutParams F(i1_2 view) {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    }

    public static void J(i1_2 view) {
        view.steps.add("J");
    }

    public static void L(i1_2 view) {
        view.steps.add("L");
    }

    public static void M(i1_2 view) {
        view.steps.add("M");
    }

    public static void r(i1_2 view, FrameLayout.LayoutParams params, ActionCallback callback) {
        view.shownParams = params;
        view.shownCallback = callback;
    }
}
