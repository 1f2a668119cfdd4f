/*
 * The sink the SDK configuration hands events to.
 */
package app.runtime;

public interface ReplyCallback {
}
