/*
 * A TrackedFuture whose value can be read directly, without calling get.
 */
package app.amani.helpers;

public abstract class TrustedFuture<V> extends TrackedFuture<V> {
}
