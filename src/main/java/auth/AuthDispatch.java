/*
 * Delivers an authentication prompt's results to its state's listener.
 */
package auth;

public final class AuthDispatch {
    public final AuthState state;

    public AuthDispatch(AuthState state) {
        this.state = state;
    }
}
