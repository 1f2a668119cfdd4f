/*
 * A ResultFuture whose value field can be read directly, as its own code sets it.
 */
package app.dispatch3;

public abstract class TrustedResultFuture extends ResultFuture {
}
