/*
 * The next stage of a model pipeline: takes what a model found (a face detector's faces) and works
 * on it.
 */
package model;

public interface LandmarkCallback {
    void detect(Object input);
}
