/*
 * The handle a scheduler answers for a task it took: an Rx Disposable.
 */
package rxdisposables;

public interface CallbackEvent extends callbacks.CallbackEvent {
}
