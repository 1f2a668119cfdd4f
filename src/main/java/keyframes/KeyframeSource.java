/*
 * Where an animation takes its keyframes from: the keyframe for the current progress, the progress
 * range the keyframes cover, whether they change the value at a progress, and whether the value
 * cached for a progress is still good.
 */
package keyframes;

import animation.AnimationKeyframe;

public interface KeyframeSource {
    boolean hasCached(float progress);

    AnimationKeyframe currentKeyframe();

    boolean isValueChanged(float progress);

    float startProgress();

    float endProgress();

    boolean isEmpty();
}
