/*
 * An accessibility action run on a view; true when it was performed.
 */
package accessibility

import android.view.View

interface ViewCommand {
    fun perform(view: View): Boolean
}
