/*
 * One face the detector found: its score, its box and its keypoints (eyes, nose, mouth, ears),
 * normalised to the frame.
 */
package detection;

import android.graphics.PointF;
import android.graphics.RectF;

import java.util.List;

public final class Detection {
    public final float score;
    public final RectF box;
    public final List<PointF> keypoints;

    public Detection(float score, RectF box, List<PointF> keypoints) {
        this.score = score;
        this.box = box;
        this.keypoints = keypoints;
    }
}
