/*
 * Enumerates tap regions: all, only left or only right.
 */
package app.animation;

public enum TapRegion {
    ALL,
    ONLY_LEFT,
    ONLY_RIGHT
}
