/*
 * A toolbar-backed action bar: the toolbar it decorates and the window callback that hears its
 * menu panel (feature 108) open and close.
 */
package app.capture2

import android.view.Window
import androidx.appcompat.widget.DecorToolbar

class ActionBarController(@JvmField val decorToolbar: DecorToolbar, @JvmField val windowCallback: Window.Callback)
