/*
 * A story group's settings animation, told when it starts, ends or is cancelled.
 */
package app.settings

interface GroupSettings {
    fun onStart()

    fun onEnd()

    fun onCancel()
}
