/*
 * Log tag for the broadcast-receiver constraint tracker, built with Logger.tagWithPrefix.
 */
package net.sydalia

import androidx.work.Logger

val BROADCAST_RECEIVER_TAG: String = Logger.tagWithPrefix("BrdcstRcvrCnstrntTrckr")
