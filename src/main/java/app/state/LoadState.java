/*
 * Two constants, Default and Loading, marking a resting state or loading.
 */
package app.state;

public enum LoadState {
    Default,
    Loading
}
