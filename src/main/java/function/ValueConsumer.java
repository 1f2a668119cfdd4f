/*
 * Takes one value.
 */
package function;

public interface ValueConsumer {
    void accept(Object value);
}
