/*
 * Serves one keyframe to KeyframeSource callers and remembers the last progress value it was asked
 * about, so hasCached can tell whether progress has changed. Every keyframe query goes to the
 * stored object cast to AnimationKeyframe.
 */
package app.amani.helpers;

import animation.AnimationKeyframe;
import keyframes.KeyframeSource;

import java.util.List;

public final class KeyframeTracker implements KeyframeSource {
    public final Object keyframe;
    public float progress;

    public KeyframeTracker(AutoZoomController controller, float progress) {
        this.keyframe = controller;
        this.progress = progress;
    }

    @Override
    public final boolean hasCached(float f) {
        // Uses exact float equality. A repeated progress returns true, while any new value is
        // stored and returns false, so an identical follow-up call then returns true.
        if (this.progress == f) {
            return true;
        }
        this.progress = f;
        return false;
    }

    @Override
    public final AnimationKeyframe currentKeyframe() {
        return (AnimationKeyframe) this.keyframe;
    }

    @Override
    public final boolean isValueChanged(float f) {
        // The argument is ignored; the answer depends only on whether the keyframe is static.
        return !((AnimationKeyframe) this.keyframe).isStatic();
    }

    @Override
    public final float startProgress() {
        return ((AnimationKeyframe) this.keyframe).startProgress();
    }

    @Override
    public final float endProgress() {
        return ((AnimationKeyframe) this.keyframe).endProgress();
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }

    public KeyframeTracker(List list) {
        // Starting at -1 makes the first hasCached call with any other progress return false.
        this.progress = -1.0f;
        // Only the first element is used, and an empty list makes get(0) throw.
        this.keyframe = (AnimationKeyframe) list.get(0);
    }
}
