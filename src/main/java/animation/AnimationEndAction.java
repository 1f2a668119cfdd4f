/*
 * The action run when an animation ends; made fresh by a factory.
 */
package animation;

public final class AnimationEndAction {
}
