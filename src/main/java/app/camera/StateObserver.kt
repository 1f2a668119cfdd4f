/*
 * A capture session watched for its state: notifyObserver tells the observer given (the session
 * itself when the registry walks its sessions) the state last seen.
 */
package app.camera

abstract class StateObserver {
    var lastValue: Any? = null

    /** The key the observer was added under. */
    var key: Any? = null

    abstract fun onState(value: Any?)

    fun notifyObserver(observer: StateObserver) = observer.onState(lastValue)

    fun dispatch(key: Any?, value: Any?) = onState(value)
}
