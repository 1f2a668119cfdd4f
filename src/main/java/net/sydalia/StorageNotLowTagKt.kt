/*
 * Log tag for the storage-not-low tracker, built with Logger.tagWithPrefix.
 */
package net.sydalia

import androidx.work.Logger

val STORAGE_NOT_LOW_TAG: String = Logger.tagWithPrefix("StorageNotLowTracker")
