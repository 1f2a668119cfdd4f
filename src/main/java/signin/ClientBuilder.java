/*
 * Builds the sign-in client that a sign-in coordinator talks to.
 */
package signin;

public final class ClientBuilder {
}
