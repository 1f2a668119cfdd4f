/*
 * Builds, for a context, the pieces the vertical feed's views and dialog make lazily, by kind:
 * 3 the on-screen event store, 4 the locale manager, 5 the load-completed event store, 6 and 10
 * the loader shown on the feed's first opening, 7 the seen-state store, 9 whether the dialog
 * should dim what lies behind it and black the status bar (the host activity shows its status
 * bar), 8 and 11 the store of the feed's tutorial flags ("seen": the loader was shown).
 */
package app.init

import android.content.Context
import android.view.WindowManager
import app.cache.LoadCompletedEventStore
import app.cache.OnScreenEventStore
import app.cache.PreferenceStore
import app.cache.SeenStateStore
import app.locale.LocaleManager
import app.reels.ReelsLoadingView
import util.findActivity

class ContextInitializer(private val context: Context, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        3 -> OnScreenEventStore(context)
        4 -> LocaleManager(context)
        5 -> LoadCompletedEventStore(context)
        6, 10 -> ReelsLoadingView(context)
        7 -> SeenStateStore(context)
        9 -> {
            val flags = context.findActivity()?.window?.attributes?.flags ?: 0
            flags and WindowManager.LayoutParams.FLAG_FULLSCREEN == 0
        }
        else -> PreferenceStore(context, "stryly-vertical-feed-tutorial")
    }
}
