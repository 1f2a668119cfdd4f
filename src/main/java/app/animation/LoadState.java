/*
 * Enumerates load states: initiated, buffering, loaded, load failed.
 */
package app.animation;

public enum LoadState {
    Initiated,
    Buffering,
    Loaded,
    LoadFailed
}
