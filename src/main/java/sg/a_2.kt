/*
 * A connection's address: the URL (a) and the proxy selector asked for its proxies (j).
 */
package sg

import java.net.ProxySelector

class a_2(val a: u_2, val j: ProxySelector = ProxySelector.getDefault())
