/*
 * A style value that a result listener is told of on a change.
 */
package app.util2;

public class StyleHolder {
}
