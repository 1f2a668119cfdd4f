/*
 * Log tag for the battery-not-low tracker, built with Logger.tagWithPrefix.
 */
package net.sydalia

import androidx.work.Logger

val BATTERY_NOT_LOW_TAG: String = Logger.tagWithPrefix("BatteryNotLowTracker")
