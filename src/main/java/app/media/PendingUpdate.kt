/*
 * An update kept until it can be applied.
 */
package app.media

class PendingUpdate(private val update: () -> Unit) {
    fun applyUpdate() = update()
}
