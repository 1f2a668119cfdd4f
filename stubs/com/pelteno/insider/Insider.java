/*
 * Stand-in for the push/marketing SDK's Insider entry point (not served): keeps the exceptions
 * that the app reports to it.
 */
package com.pelteno.insider;

import java.util.ArrayList;
import java.util.List;

public class Insider {
    public static final Insider Instance = new Insider();
    public final List<Throwable> exceptions = new ArrayList<>();

    public void putException(Throwable failure) {
        exceptions.add(failure);
    }
}
