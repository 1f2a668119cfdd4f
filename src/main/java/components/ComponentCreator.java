/*
 * Builds a component from the dependencies a lookup gives.
 */
package components;

public interface ComponentCreator {
    Object createComponent(ComponentLookup lookup);
}
