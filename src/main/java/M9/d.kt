/*
 * A handler on the given looper; the kind is the caller's tag for it.
 */
package M9

import android.os.Handler
import android.os.Looper

class d(looper: Looper, @JvmField val kind: Int) : Handler(looper)
