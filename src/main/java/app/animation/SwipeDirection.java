/*
 * Enumerates swipe directions: left, right, all or none.
 */
package app.animation;

public enum SwipeDirection {
    LEFT,
    RIGHT,
    ALL,
    NONE
}
