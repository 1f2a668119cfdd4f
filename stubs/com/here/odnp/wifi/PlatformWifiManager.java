/*
 * Stands for the HERE positioning SDK's wifi manager (not served): a(m) is its scan timeout, run
 * when a requested scan gave no result in time; it ends the scan.
 */
package com.here.odnp.wifi;

public class PlatformWifiManager {
    public boolean scanning;

    public static void a(PlatformWifiManager manager) {
        manager.scanning = false;
    }
}
