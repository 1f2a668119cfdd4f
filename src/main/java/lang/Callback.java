/*
 * A pair of values: a touch's x and y (first and second).
 */
package lang;

public final class Callback {
    public final Object first;
    public final Object second;

    public Callback(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
