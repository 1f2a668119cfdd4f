/*
 * Stand-in for the HERE SDK's SDKOptions (the HERE engine is not served): the options the engine
 * is made with.
 */
package com.here.sdk.core.engine;

public final class SDKOptions {
    public final AuthenticationMode authenticationMode;
    public String politicalView;
    public ActionOnCacheLock actionOnCacheLock = ActionOnCacheLock.WAIT_LOCKING_APP;

    public SDKOptions(AuthenticationMode authenticationMode) {
        this.authenticationMode = authenticationMode;
    }

    public enum ActionOnCacheLock {
        WAIT_LOCKING_APP,
        KILL_LOCKING_APP
    }
}
