/*
 * Stands in for the native side of the TensorFlow Lite task library's vision tasks (their JNI
 * library does not load on the JVM), for the served ObjectDetector. run hands the frame to the
 * handle's model (TaskJniUtils) instead of the native frame buffer and detector: a detection
 * graph finds the document in the frame, the largest light, plain page on a darker ground (the
 * bounding box of its pixels), scores it by how much of that box is page, and labels it with the
 * model's label whose shape is nearest the box's. The detection keeps the detector's options
 * (score threshold, at most maxResults) and the frame's coordinates.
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
        int minX = width, minY = height, maxX = -1, maxY = -1;
        boolean[] page = new boolean[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int r = (pixels[i] >> 16) & 0xff, g = (pixels[i] >> 8) & 0xff, b = pixels[i] & 0xff;
            int low = Math.min(r, Math.min(g, b));
            page[i] = low > 150 && Math.max(r, Math.max(g, b)) - low < 40;
            if (page[i]) {
                minX = Math.min(minX, i % width);
                maxX = Math.max(maxX, i % width);
                minY = Math.min(minY, i / width);
                maxY = Math.max(maxY, i / width);
            }
        }
        ObjectDetector.ObjectDetectorOptions options = (ObjectDetector.ObjectDetectorOptions) model.options;
        int boxWidth = maxX - minX + 1, boxHeight = maxY - minY + 1;
        // no page, or one too small to be a document held to the camera
        if (maxX < 0 || boxWidth * boxHeight < pixels.length / 100 || options.getMaxResults() == 0) return Collections.emptyList();
        int count = 0;
        for (int y = minY; y <= maxY; y++) for (int x = minX; x <= maxX; x++) if (page[y * width + x]) count++;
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
