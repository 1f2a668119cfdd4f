/*
 * The one camera provider of the process (DispatchLambda kind 27): it keeps the camera library's
 * instance (e_2) and the application context (f) once initialized.
 */
package o0

import android.content.Context

object e {
    val h = Provider()

    class Provider {
        var e_2: a0.t_2? = null
        var f: Context? = null
    }
}
