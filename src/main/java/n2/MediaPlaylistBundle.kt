/*
 * One media playlist of the HLS tracker (a library internal, kinds 23 and 27 of TaskRunner): its
 * URL, whether a load is pending, and the URLs it has loaded in order.
 */
package n2

import android.net.Uri

class b_2(val url: Uri) {
    var i = false
    val loads = ArrayList<Uri>()

    // Loads now, or marks the load pending when deferring is allowed.
    fun c(allowDeferral: Boolean) {
        if (allowDeferral) i = true else d(url)
    }

    fun d(uri: Uri) {
        loads.add(uri)
    }
}
