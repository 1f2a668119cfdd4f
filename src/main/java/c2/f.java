/*
 * An event of the relocated player's listener set: invoke hands it one listener.
 */
package c2;

public interface f {
    void invoke(Object listener);
}
