/*
 * Holds one shared log tag, built by WorkManager's Logger.tagWithPrefix from a fixed name.
 */
package network

import androidx.work.Logger

object WorkConstraintsTags {
    val TAG: String = Logger.tagWithPrefix("WorkConstraintsTracker")
}
