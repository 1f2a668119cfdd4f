/*
 * The device information the SDK configuration holds.
 */
package app.dispatch;

public interface AnimationEndAction {
}
