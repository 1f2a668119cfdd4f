/*
 * A consumer a reply is posted to.
 */
package adapters;

public interface ConsumerAdapter extends consumers.ValueConsumer {
}
