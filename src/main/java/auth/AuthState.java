/*
 * The state of an authentication prompt: the listener its results go to.
 */
package auth;

public final class AuthState {
    public AuthListener listener;
}
