/*
 * Log tag for the generic constraint tracker, built with Logger.tagWithPrefix.
 */
package net.sydalia

import androidx.work.Logger

val CONSTRAINT_TRACKER_TAG: String = Logger.tagWithPrefix("ConstraintTracker")
