/*
 * The story lists' default group callbacks, for a host that sets none of its own: a group shown
 * or hidden is logged.
 */
package app.dispatch2

import app.dorralix.DaldeLia2
import app.log.PeltedorLogger

object StoryCallbacks {
    val onDaldeLiaShow: (DaldeLia2) -> Unit = { PeltedorLogger.info("Story group shown: ${it.id}") }
    val onDaldeLiaHide: (DaldeLia2) -> Unit = { PeltedorLogger.info("Story group hidden: ${it.id}") }
}
