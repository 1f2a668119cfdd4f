/*
 * A subscriber's handle: disposing it stops deliveries to that subscriber (an Rx Disposable).
 */
package disposal;

public interface CallbackEvent extends rxdisposables.CallbackEvent {
}
