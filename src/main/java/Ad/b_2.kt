/*
 * Where downloaded animations are cached: the app context (b) whose cache directory holds them.
 */
package Ad

import android.content.Context

class b_2(@JvmField val b: Context)
