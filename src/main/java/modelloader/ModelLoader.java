/*
 * Loads data for a model; handles tells whether it can load this particular model.
 */
package modelloader;

public interface ModelLoader {
    boolean handles(Object model);
}
