/*
 * The screen size in pixels and the toolbar height derived from it, as BaseActivity.setupToolbar
 * last measured them.
 */
package app.helpers

object ScreenSize {
    @JvmField var screenHeight = 0
    @JvmField var screenWidth = 0
    @JvmField var toolbarHeight = 0
}
