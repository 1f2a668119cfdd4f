/*
 * Makes a fresh random identifier.
 */
package kg

import java.util.UUID

object w0_2 {
    @JvmStatic
    fun f(): String = UUID.randomUUID().toString()
}
