/*
 * The alarms of story countdown reminders: findIntent gives the broadcast set for a story (the
 * story id is its request code), or null when none is set; the alarm manager last used is kept.
 */
package app.animation

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.fentavio.peltedor.util.notification.PeltedorNotificationReceiver

class ReminderHelper(val context: Context) {
    lateinit var alarmManager: AlarmManager

    fun findIntent(storyId: String): PendingIntent? = PendingIntent.getBroadcast(
        context,
        storyId.toInt(),
        Intent(context, PeltedorNotificationReceiver::class.java)
            .setPackage(context.packageName)
            .setAction("com.fentavio.peltedor.ACTION_COUNTDOWN_NOTIFICATION"),
        PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
    )
}
