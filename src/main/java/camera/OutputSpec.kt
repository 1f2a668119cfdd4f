/*
 * One camera output: its id, crop rectangle and size, compared by value.
 */
package camera

import android.graphics.Rect
import android.util.Size

data class OutputSpec(val id: Int, val rect: Rect, val size: Size)
