/*
 * Stand-in for the HERE SDK's SDKNativeEngine (the HERE map and routing engine is a host that
 * can't be had here): keeps the shared instance and the options it was made with.
 */
package com.here.sdk.core.engine;

import android.content.Context;
import com.here.sdk.core.errors.InstantiationErrorException;

public class SDKNativeEngine {
    private static SDKNativeEngine sharedInstance;
    private final SDKOptions options;
    private boolean disposed;

    public SDKNativeEngine(Context context, SDKOptions options) throws InstantiationErrorException {
        if (context == null || options == null || options.authenticationMode == null) {
            throw new InstantiationErrorException(InstantiationErrorException.InstantiationError.ILLEGAL_ARGUMENTS);
        }
        this.options = options;
    }

    public static void makeSharedInstance(Context context, SDKOptions options) throws InstantiationErrorException {
        sharedInstance = new SDKNativeEngine(context, options);
    }

    public static SDKNativeEngine getSharedInstance() {
        return sharedInstance;
    }

    public static void setSharedInstance(SDKNativeEngine engine) {
        sharedInstance = engine;
    }

    public SDKOptions getOptions() {
        return options;
    }

    public void dispose() {
        disposed = true;
    }

    public boolean isDisposed() {
        return disposed;
    }
}
