/*
 * The wake lock a message intent holds while the messaging service handles it: b releases it once
 * the handling task is complete.
 */
package com.google.firebase.messaging

import android.content.Intent
import androidx.legacy.content.WakefulBroadcastReceiver

object z_2 {
    fun b(intent: Intent) = WakefulBroadcastReceiver.completeWakefulIntent(intent)
}
