/*
 * Enumerates navigation modes: all left, all right or both.
 */
package app.animation;

public enum NavigationMode {
    ALL_LEFT,
    ALL_RIGHT,
    BOTH
}
