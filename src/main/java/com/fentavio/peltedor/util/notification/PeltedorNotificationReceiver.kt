/*
 * Posts a story countdown's reminder when its alarm fires: the notification built when the reminder
 * was set, opening the story's link when tapped, on the story notification channel.
 */
package com.fentavio.peltedor.util.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build

class PeltedorNotificationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Broadcasts with any other action are ignored, and so are those that carry no
        // notification extra.
        if (intent.action != "com.fentavio.peltedor.ACTION_COUNTDOWN_NOTIFICATION") return
        @Suppress("DEPRECATION")
        val notification = intent.getParcelableExtra<Notification>("notification") ?: return
        val link = intent.getStringExtra("peltedor-notification-outlink")
        if (link != null) {
            // setPackage keeps the view intent inside the host app, so the link opens in one of
            // its own activities.
            val open = Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(context.packageName)
            // The link's hash is the request code, so reminders with different links get separate
            // pending intents rather than sharing one.
            notification.contentIntent = PendingIntent.getActivity(context, link.hashCode(), open, PendingIntent.FLAG_IMMUTABLE)
        }
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from Android O, and creating one again with an existing id keeps
            // that channel.
            manager.createNotificationChannel(NotificationChannel("peltedor-notification-channel-id", "Stories", NotificationManager.IMPORTANCE_HIGH))
        }
        // The notification id is the link's hash, and Kotlin's hashCode gives 0 for a null link,
        // so a later reminder with the same link, or another without one, replaces the earlier
        // one.
        manager.notify(link.hashCode(), notification)
    }
}
