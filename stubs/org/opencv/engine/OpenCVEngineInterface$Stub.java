/*
 * Stand-in for the OpenCV Manager's engine interface stub (not in the served OpenCV 4.10):
 * asInterface turns the engine service's binder into its interface, the binder's own object
 * in-process, an EngineServiceProxy otherwise.
 */
package org.opencv.engine;

import android.os.IBinder;
import android.os.IInterface;

import enginebridge.EngineServiceProxy;

public final class OpenCVEngineInterface$Stub {
    public static final String DESCRIPTOR = "org.opencv.engine.OpenCVEngineInterface";

    public static Object asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface local = binder.queryLocalInterface(DESCRIPTOR);
        return local instanceof EngineServiceProxy ? local : new EngineServiceProxy(binder);
    }
}
