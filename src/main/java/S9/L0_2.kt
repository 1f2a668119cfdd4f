/*
 * A list of the one value given (k).
 */
package S9

import java.net.Proxy

object L0_2 {
    @JvmStatic
    fun k(proxy: Proxy): List<Proxy> = listOf(proxy)
}
