/*
 * Log tag for the battery-charging tracker, built with Logger.tagWithPrefix.
 */
package net.sydalia

import androidx.work.Logger

val BATTERY_CHARGING_TAG: String = Logger.tagWithPrefix("BatteryChrgTracker")
