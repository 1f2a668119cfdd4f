/*
 * Hears the outcome of an authentication; the default listener does nothing with it.
 */
package auth;

public class AuthListener {
    public void onAuthenticationSucceeded(AuthOutcome outcome) {
    }
}
