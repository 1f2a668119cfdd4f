/*
 * A plugin call run off the platform thread: resultHolder is settled with the call's value or
 * its failure.
 */
package app.imaging

import com.google.android.gms.tasks.TaskCompletionSource

class PluginBridge(val resultHolder: TaskCompletionSource<Any?>)
