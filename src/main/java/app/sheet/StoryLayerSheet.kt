/*
 * A story layer's sheet as its success message sees it: the locale manager its texts come from,
 * and bindAction, which makes a tap on a view run the sheet's action.
 */
package app.sheet

import android.view.View
import app.locale.LocaleManager

class StoryLayerSheet(val localeManager: LocaleManager) {
    companion object {
        @JvmStatic
        fun bindAction(view: View, action: View.OnClickListener) = view.setOnClickListener(action)
    }
}
