/*
 * Loads a font resource of the app into a Typeface (StoryLambda kind 4); null when the resource
 * holds no font.
 */
package S9

import android.content.Context
import androidx.core.content.res.ResourcesCompat

object l5_2 {
    fun a(context: Context, fontId: Int) = ResourcesCompat.getFont(context, fontId)
}
