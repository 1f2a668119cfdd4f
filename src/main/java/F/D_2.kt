/*
 * The support action bar's menu side of an activity's delegate: the window whose callback is told
 * of its menus (l), and r, which closes the action menu and tells the callback.
 */
package F

import android.view.Window

class D_2(@JvmField val l: Window) {
    fun r(menu: J.m_2) {
        menu.close()
        l.callback?.onPanelClosed(108, menu)
    }
}
