/*
 * Enumerates safe-area modes: all, none, top or bottom.
 */
package app.animation;

public enum SafeAreaMode {
    ALL,
    NONE,
    TOP,
    BOTTOM
}
