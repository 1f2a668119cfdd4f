/*
 * Hears a menu open (answering whether it was handled) and close.
 */
package menu

interface MenuCallback {
    fun onMenuOpened(menu: MenuModel?): Boolean
    fun closeMenu(menu: MenuModel?, z: Boolean)
}
