/*
 * The one keyframe of an automatic zoom: a zoom ratio held for the whole animation (a static
 * keyframe).
 */
package app.amani.helpers;

import animation.AnimationKeyframe;

public final class AutoZoomController extends AnimationKeyframe<Float> {
    public AutoZoomController(float zoomRatio) {
        super(zoomRatio);
    }
}
