/*
 * Enumerates screen edge choices: all, none, top or bottom.
 */
package app.animation;

public enum ScreenEdge {
    ALL,
    NONE,
    TOP,
    BOTTOM
}
