/*
 * Stand-in for the push/marketing SDK's global settings (not served).
 */
package com.pelteno.insider;

public final class SdkConfig {
    public static boolean isDebugModeEnabled;
}
