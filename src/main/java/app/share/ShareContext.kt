/*
 * Where a share starts from: the context that launches the share intents, and whether they open
 * in a new task (needed when the context is not an activity).
 */
package app.share

import android.content.Context
import android.content.Intent

class ShareContext(val context: Context, val newTask: Boolean) {
    fun start(intent: Intent) {
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
