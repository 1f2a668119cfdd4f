/*
 * Builds, for a context, the pieces the vertical feed's views and dialog make lazily, by kind:
 * 3 the footer container and 8 the content container, 4 the locale manager, 5 a main-thread
 * handler, 6 and 10 the loader shown on the feed's first opening, 7 the seen-state store, 9
 * whether the dialog should dim what lies behind it and black the status bar (the host activity
 * shows its status bar), 11 the store of the feed's tutorial flags ("seen": the loader was shown).
 */
package app.init

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import android.widget.FrameLayout
import app.cache.PreferenceStore
import app.cache.SeenStateStore
import app.locale.LocaleManager
import app.reels.ReelsLoadingView
import util.findActivity

class ContextInitializer(private val context: Context, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        4 -> LocaleManager(context)
        5 -> Handler(Looper.getMainLooper())
        6, 10 -> ReelsLoadingView(context)
        7 -> SeenStateStore(context)
        9 -> {
            val flags = context.findActivity()?.window?.attributes?.flags ?: 0
            flags and WindowManager.LayoutParams.FLAG_FULLSCREEN == 0
        }
        11 -> PreferenceStore(context, "stryly-vertical-feed-tutorial")
        else -> FrameLayout(context)
    }
}
