/*
 * AppCompat's MenuBuilder, under the name the hubs use.
 */
package J

typealias m_2 = androidx.appcompat.view.menu.MenuBuilder
