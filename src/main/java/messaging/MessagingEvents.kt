/*
 * Logs a notification event of Firebase Messaging to analytics under the "fcm" origin, with the
 * campaign id, label and time of the message's analytics data; without an analytics connector it
 * only warns.
 */
package messaging

import android.os.Bundle
import android.util.Log
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.connector.AnalyticsConnector

object MessagingEvents {
    fun log(extras: Bundle, event: String) {
        val analytics = FirebaseApp.getInstance().get(AnalyticsConnector::class.java)
        if (analytics == null) {
            Log.w("FirebaseMessaging", "Unable to log event: analytics library is missing")
            return
        }
        analytics.logEvent("fcm", event, Bundle().apply {
            putString("_nmid", extras.getString("google.c.a.c_id"))
            putString("_nmn", extras.getString("google.c.a.c_l"))
            putString("_nmt", extras.getString("google.c.a.ts"))
        })
    }
}
