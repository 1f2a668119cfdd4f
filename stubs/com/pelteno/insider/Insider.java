/*
 * Stand-in for the push/marketing SDK's Insider entry point (not served): keeps the exceptions
 * that the app reports to it and whether the SDK is frozen.
 */
package com.pelteno.insider;

import java.util.ArrayList;
import java.util.List;

public class Insider {
    public static final Insider Instance = new Insider();
    public final List<Throwable> exceptions = new ArrayList<>();

    public boolean sdkFrozen;

    public boolean isSdkFrozen() {
        return sdkFrozen;
    }

    public void putException(Throwable failure) {
        exceptions.add(failure);
    }
}
