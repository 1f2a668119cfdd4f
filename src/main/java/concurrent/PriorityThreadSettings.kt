/*
 * The settings a worker thread takes before it runs its task: its priority and, when given, the
 * StrictMode thread policy.
 */
package concurrent

import android.os.StrictMode

class PriorityThreadSettings(val priority: Int, val threadPolicy: StrictMode.ThreadPolicy?)
