/*
 * The result of a successful authentication, as handed to the listener.
 */
package auth;

public final class AuthOutcome {
}
