/*
 * Takes a value handed back from another thread.
 */
package consumers;

public interface ValueConsumer extends function.ValueConsumer {
}
