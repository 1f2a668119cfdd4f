/*
 * Global mutable SDK settings held in static fields and shared by all callers.
 */
package app.core;

import org.json.JSONObject;

public abstract class SdkState {
    public static int retryCount;
    public static boolean isEnabled;
    public static JSONObject config;
    public static int maxRetries;
}
