/*
 * Callbacks of a menu presenter: a menu closes, a submenu opens.
 */
package J

interface x_2 {
    fun c(menu: m_2, allMenusAreClosing: Boolean)

    fun t(subMenu: m_2): Boolean
}
