/*
 * The handle of something scheduled; dispose cancels it.
 */
package callbacks;

public interface CallbackEvent {
    void dispose();
}
