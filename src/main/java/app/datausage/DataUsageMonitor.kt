/*
 * Keeps count of the data the app uses; its counters live in the "evtetraPrefs" preferences of
 * this context, which the story actions write.
 */
package app.datausage

import android.content.Context

class DataUsageMonitor(val context: Context)
