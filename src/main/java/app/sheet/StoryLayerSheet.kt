/*
 * An interactive layer's sheet: its texts come through the locale manager, and bindAction sets
 * what a tap on one of its views does (BackgroundTask kind 7 shows the success text).
 */
package app.sheet

import android.view.View
import app.locale.LocaleManager

class StoryLayerSheet(val localeManager: LocaleManager) {
    companion object {
        fun bindAction(view: View, action: View.OnClickListener) = view.setOnClickListener(action)
    }
}
