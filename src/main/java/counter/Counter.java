/*
 * A count (a pool's size).
 */
package counter;

public final class Counter {
    public final int value;

    public Counter(int value) {
        this.value = value;
    }
}
