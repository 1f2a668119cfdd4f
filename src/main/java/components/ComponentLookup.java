/*
 * Gives the dependency registered for a type.
 */
package components;

public interface ComponentLookup {
    <T> T get(Class<T> type);
}
