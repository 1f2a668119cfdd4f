/*
 * The faces the detector found in one frame, with that frame.
 */
package detection;

import android.graphics.Bitmap;

import java.util.List;

public final class DetectionResult {
    public final List<Detection> detections;
    public final Bitmap bitmap;

    public DetectionResult(List<Detection> detections, Bitmap bitmap) {
        this.detections = detections;
        this.bitmap = bitmap;
    }
}
