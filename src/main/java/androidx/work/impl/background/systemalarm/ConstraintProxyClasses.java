/*
 * The four constraint-proxy receivers of WorkManager's alarm scheduler, named for code outside
 * this package (their outer class is package-private), so that their components can be toggled.
 */
package androidx.work.impl.background.systemalarm;

public final class ConstraintProxyClasses {
    public static final Class<?> BATTERY_NOT_LOW = ConstraintProxy.BatteryNotLowProxy.class;
    public static final Class<?> BATTERY_CHARGING = ConstraintProxy.BatteryChargingProxy.class;
    public static final Class<?> STORAGE_NOT_LOW = ConstraintProxy.StorageNotLowProxy.class;
    public static final Class<?> NETWORK_STATE = ConstraintProxy.NetworkStateProxy.class;
}
