/*
 * The application context of a context (the context itself when it has none).
 */
package T9

import android.content.Context

object t_2 {
    fun a(context: Context): Context = context.applicationContext ?: context
}
