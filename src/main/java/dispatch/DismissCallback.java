/*
 * Runs when a gesture dismisses what it was made on.
 */
package dispatch;

public interface DismissCallback {
    void invoke();
}
