/*
 * Read access to content handed to a view (paste, drop, keyboard image): the clip, where it came
 * from, its flags and the platform object it wraps.
 */
package viewsupport

import android.content.ClipData
import android.view.ContentInfo

interface ContentInfoAccess {
    fun getClip(): ClipData
    fun getSource(): Int
    fun getFlags(): Int
    fun getWrapped(): ContentInfo?
}
