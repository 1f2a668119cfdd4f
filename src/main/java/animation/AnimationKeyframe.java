/*
 * One keyframe of a Lottie animation (the served Keyframe), with its start and end progress
 * under the names the keyframe trackers read.
 */
package animation;

import com.airbnb.lottie.value.Keyframe;

public class AnimationKeyframe<T> extends Keyframe<T> {
    public AnimationKeyframe(T value) {
        super(value);
    }

    public float startProgress() {
        return getStartProgress();
    }

    public float endProgress() {
        return getEndProgress();
    }
}
