/*
 * Test helper that plays the widget host: binds a widget id to a widget receiver at a size, hands
 * the receiver the host's update broadcast, and returns the view drawn from the RemoteViews that
 * the widget sends to AppWidgetManager. Glance runs its sessions in WorkManager, which the app's
 * startup provider starts on a device; Robolectric runs no providers, so the host starts one.
 */
package com.synomex.toggmobile

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.appwidget.AppWidgetProviderInfo
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.util.SizeF
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.work.WorkManager
import java.time.Duration
import org.robolectric.Shadows.shadowOf

class WidgetHost(private val context: Context) {
    private val manager = AppWidgetManager.getInstance(context)

    init {
        startWorkManager(context)
    }

    fun update(receiver: AppWidgetProvider, id: Int, widthDp: Float, heightDp: Float): View {
        val component = ComponentName(context, receiver.javaClass)
        shadowOf(manager).addBoundWidget(id, AppWidgetProviderInfo().apply { provider = component })
        manager.updateAppWidgetOptions(id, Bundle().apply {
            putParcelableArrayList(AppWidgetManager.OPTION_APPWIDGET_SIZES, arrayListOf(SizeF(widthDp, heightDp)))
        })
        // delivered as the system delivers a broadcast to one receiver, which may finish it later
        receiver.setPendingResult(BroadcastReceiver.PendingResult(
            0, null, null, BroadcastReceiver.PendingResult.TYPE_UNREGISTERED, false, false, null, 0, 0
        ))
        receiver.onReceive(context, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(component)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(id)))
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            shadowOf(manager).getViewFor(id)?.let { return it }
            Thread.sleep(20)
        }
        error("widget $id drew nothing")
    }

    fun stop() {
        WorkManager.getInstance(context).cancelAllWork()
    }
}

/** The view and all views inside it. */
fun View.all(): List<View> =
    listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all() } else emptyList()

/** A finger's tap at [v]'s centre, through this window: the view on top there takes it. */
fun View.finger(v: View) {
    val at = IntArray(2).also(v::getLocationInWindow)
    val time = android.os.SystemClock.uptimeMillis()
    for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
        dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + v.width / 2f, at[1] + v.height / 2f, 0))
}
