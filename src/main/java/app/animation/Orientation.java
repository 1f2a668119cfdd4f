/*
 * Enumerates the two orientations, horizontal and vertical.
 */
package app.animation;

public enum Orientation {
    HORIZONTAL,
    VERTICAL
}
