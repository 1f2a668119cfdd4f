/*
 * Stands in for the native side of the TensorFlow Lite task library's vision tasks (their JNI
 * library does not load on the JVM), for the served ObjectDetector. run hands the frame to the
 * handle's model (TaskJniUtils) instead of the native frame buffer and detector: a detection
 * graph finds the document in the frame, the largest connected light, plain page with a darker
 * ground all round it (touching no edge of the frame; a blank frame has none), scores it by how
 * much of its bounding box is that page, and labels it with the model's label whose shape is
 * nearest the box's. The detection keeps the detector's options (score threshold, at most
 * maxResults) and the frame's coordinates.
 */
package org.tensorflow.lite.task.vision.core;

import android.graphics.Bitmap;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.tensorflow.lite.support.image.TensorImage;
import org.tensorflow.lite.support.label.Category;
import org.tensorflow.lite.task.core.BaseTaskApi;
import org.tensorflow.lite.task.core.TaskJniUtils;
import org.tensorflow.lite.task.core.vision.ImageProcessingOptions;
import org.tensorflow.lite.task.vision.detector.Detection;
import org.tensorflow.lite.task.vision.detector.ObjectDetector;

public abstract class BaseVisionTaskApi extends BaseTaskApi {
    protected interface InferenceProvider<T> {
        T run(long frameBufferHandle, int width, int height, ImageProcessingOptions options);
    }

    protected BaseVisionTaskApi(long nativeHandle) {
        super(nativeHandle);
    }

    @SuppressWarnings("unchecked")
    protected <T> T run(InferenceProvider<T> provider, TensorImage image, ImageProcessingOptions options) {
        checkNotClosed();
        return (T) detect(TaskJniUtils.model(getNativeHandle()), image.getBitmap());
    }

    private static List<Detection> detect(TaskJniUtils.Model model, Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        boolean[] page = new boolean[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int r = (pixels[i] >> 16) & 0xff, g = (pixels[i] >> 8) & 0xff, b = pixels[i] & 0xff;
            int low = Math.min(r, Math.min(g, b));
            page[i] = low > 150 && Math.max(r, Math.max(g, b)) - low < 40;
        }
        // each connected page region (4-neighbours), walked from its first pixel; the largest one
        // with darker ground all round it is the document
        boolean[] seen = new boolean[pixels.length];
        int[] queue = new int[pixels.length];
        int minX = width, minY = height, maxX = -1, maxY = -1, count = 0;
        for (int start = 0; start < pixels.length; start++) {
            if (!page[start] || seen[start]) continue;
            int head = 0, tail = 0, x0 = width, y0 = height, x1 = -1, y1 = -1;
            boolean edge = false;
            seen[start] = true;
            queue[tail++] = start;
            while (head < tail) {
                int i = queue[head++], x = i % width, y = i / width;
                edge |= x == 0 || y == 0 || x == width - 1 || y == height - 1;
                x0 = Math.min(x0, x); x1 = Math.max(x1, x); y0 = Math.min(y0, y); y1 = Math.max(y1, y);
                int[] next = {x > 0 ? i - 1 : -1, x < width - 1 ? i + 1 : -1, y > 0 ? i - width : -1, y < height - 1 ? i + width : -1};
                for (int n : next) {
                    if (n >= 0 && page[n] && !seen[n]) {
                        seen[n] = true;
                        queue[tail++] = n;
                    }
                }
            }
            if (!edge && tail > count) {
                count = tail;
                minX = x0; minY = y0; maxX = x1; maxY = y1;
            }
        }
        ObjectDetector.ObjectDetectorOptions options = (ObjectDetector.ObjectDetectorOptions) model.options;
        int boxWidth = maxX - minX + 1, boxHeight = maxY - minY + 1;
        // no page, or one too small to be a document held to the camera
        if (maxX < 0 || boxWidth * boxHeight < pixels.length / 100 || options.getMaxResults() == 0) return Collections.emptyList();
        float score = count / (float) (boxWidth * boxHeight);
        if (options.getIsScoreThresholdSet() && score < options.getScoreThreshold()) return Collections.emptyList();
        double shape = Math.log(Math.max(boxWidth, boxHeight) / (double) Math.min(boxWidth, boxHeight));
        String label = null;
        for (Map.Entry<String, Float> entry : model.labels.entrySet()) {
            if (label == null || Math.abs(Math.log(entry.getValue()) - shape) < Math.abs(Math.log(model.labels.get(label)) - shape)) {
                label = entry.getKey();
            }
        }
        List<Detection> detections = new ArrayList<>();
        detections.add(Detection.create(new RectF(minX, minY, maxX + 1, maxY + 1),
                Collections.singletonList(new Category(label, score))));
        return detections;
    }
}
