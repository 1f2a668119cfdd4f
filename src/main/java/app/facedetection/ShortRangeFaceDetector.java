/*
 * Runs a short-range face detector on its own worker thread. The constructor builds 896 SSD-style
 * anchors on a 128-unit grid, sizes the two output arrays from the model's tensor shapes and then
 * starts the thread. Each pass of run takes the bitmap in inputBitmap and calls runInference;
 * preprocess and getOutputs are the hooks that shape the input and name the output arrays.
 * The pass then turns logits into scores, decodes boxes and six keypoints against the anchors,
 * merges overlapping hits by weighted suppression, caps the count, maps coordinates back to the
 * original aspect ratio and passes the result to publishResults. The anchor order, rawBoxes and rawScores
 * must stay in step, because row i of each output is decoded against anchor i.
 */
package app.facedetection;

import sorting.DetectionComparator;

import app.core.AnchorMath;

import performance.EmptyConsumer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.Size;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import model.ModelBase;

import detection.Anchor;
import detection.Detection;
import detection.DetectionOptions;
import detection.DetectionResult;

import imaging.FrameLock;

import org.tensorflow.lite.DataType;
import org.tensorflow.lite.Interpreter;
import org.tensorflow.lite.support.image.TensorImage;

/**
 * Implements Runnable so that the constructor can start this object on a new thread.
 */
public final class ShortRangeFaceDetector extends ModelBase implements Runnable {

    /**
     * Stored in the same order as the 896 output rows, so anchors.get(i) is the reference for row
     * i of rawBoxes and rawScores.
     */
    public final ArrayList anchors;
    public final EmptyConsumer bufferAllocator;
    /**
     * Overwritten on each inference. run requires the shape [1][896][16]: four box offsets
     * followed by six x,y keypoint offsets, all in 128-unit steps.
     */
    public final float[][][] rawBoxes;
    /**
     * Holds one logit per anchor, with the shape [1][896][1].
     */
    public final float[][][] rawScores;
    /**
     * Holds maxFaces, where -1 means no cap, and the minScore that the sigmoid scores are compared
     * against.
     */
    public final DetectionOptions detectionOptions;
    public final FrameLock frameLock;
    /**
     * The worker thread polls this field. Nothing here clears it, so the same bitmap is processed
     * again on every pass until it is replaced.
     */
    public Bitmap inputBitmap;

    public ShortRangeFaceDetector(Context context, DetectionOptions detectorConfig) {
        super(context);
        this.frameLock = new FrameLock();

        // SSD anchor generation for the 128x128 short-range model
        ArrayList strides = new ArrayList<>(4);
        // Sets one stride-8 layer and three stride-16 layers. The three equal strides are grouped
        // below into one 8x8 grid.
        strides.add(8);
        strides.add(16);
        strides.add(16);
        strides.add(16);
        // Uses a single ratio of 1.0, so each layer adds two anchor shapes per cell: one from the
        // ratio loop and one extra entry after it.
        ArrayList ratioOptions = new ArrayList(1);
        ratioOptions.add(1.0d);
        ArrayList anchorHeight = new ArrayList();
        ArrayList anchorOffsetX = new ArrayList();
        if (4 != strides.size()) {
            throw new IllegalArgumentException("Strides size must equal to NumLayers");
        }
        ArrayList anchors = new ArrayList();
        int layerStart = 0;
        // layerStart jumps to layerEnd on each pass, so the outer loop runs once per run of equal
        // strides: first layer 0, then layers 1 to 3 together.
        while (layerStart < 4) {
            ArrayList anchorWidth = new ArrayList();
            ArrayList anchorHeight2 = new ArrayList();
            ArrayList scales = new ArrayList();
            ArrayList aspectRatios = new ArrayList();
            int layerEnd = layerStart;
            // Layers sharing the same stride are merged into one feature map
            while (layerEnd < strides.size() && ((Integer) strides.get(layerEnd)).equals(strides.get(layerStart))) {
                double scale = AnchorMath.scale(layerEnd, strides.size());
                for (int i = 0; i < ratioOptions.size(); i++) {
                    scales.add((Double) ratioOptions.get(i));
                    aspectRatios.add(scale);
                }
                // The extra entry is sqrt(scale × partner). The partner is 1.0 on the last layer
                // and AnchorMath.scale(layerEnd, 4) on the others. It pairs with the 1.0 appended
                // to scales on the next line.
                aspectRatios.add(Math.sqrt(scale * (layerEnd == strides.size() - 1 ? 1.0d : AnchorMath.scale(layerEnd, strides.size()))));
                scales.add(1.0d);
                layerEnd++;
            }
            // Width divides and height multiplies by the square root of the scales entry. Only the
            // size of anchorWidth is used below, as the number of anchors per cell.
            for (int i2 = 0; i2 < scales.size(); i2++) {
                double sqrt = Math.sqrt(((Double) scales.get(i2)).doubleValue());
                anchorWidth.add(Double.valueOf(((Double) aspectRatios.get(i2)).doubleValue() / sqrt));
                anchorHeight2.add(Double.valueOf(((Double) aspectRatios.get(i2)).doubleValue() * sqrt));
            }
            int anchorHeightNum;
            int anchorWidthNum;
            // anchorOffsetX and anchorHeight never receive elements, so the grid size always comes
            // from ceil(128 / stride): 16 for stride 8 and 8 for stride 16.
            if (anchorOffsetX.size() <= 0) {
                double floor = (1.0d * 128) / ((Integer) strides.get(layerStart)).intValue();
                anchorHeightNum = (int) Math.ceil(floor);
                anchorWidthNum = (int) Math.ceil(floor);
            } else {
                anchorHeightNum = ((Integer) anchorOffsetX.get(layerStart)).intValue();
                anchorWidthNum = ((Integer) anchorHeight.get(layerStart)).intValue();
            }
            // Emits anchors by row, then column, then shape. This gives 16×16×2 = 512 anchors for
            // stride 8 plus 8×8×6 = 384 for the stride-16 group, 896 in total, which is the row
            // count run checks. Centers are normalized; for example x = 0 on the 16 grid gives
            // 0.5/16 = 0.03125.
            for (int y = 0; y < anchorHeightNum; y++) {
                for (int x = 0; x < anchorWidthNum; x++) {
                    for (int i = 0; i < anchorWidth.size(); i++) {
                        // Every anchor gets width and height 1.0, so the decoder divides the model
                        // offsets by 128 and uses them directly as normalized distances.
                        anchors.add(new Anchor((float) ((x + 0.5) * 1.0 / anchorWidthNum), (float) ((y + 0.5) * 1.0 / anchorHeightNum), (float) 1.0d, (float) 1.0d));
                    }
                }
            }
            layerStart = layerEnd;
        }
        this.anchors = anchors;
        this.detectionOptions = new DetectionOptions(detectorConfig.maxFaces, detectorConfig.minConfidence);
        this.bufferAllocator = new EmptyConsumer(23);
        // The output arrays are sized from the model's own tensor shapes. run then requires
        // [1][896][16] and [1][896][1] and throws on the first frame if they differ.
        int[] boxTensorShape = this.getTensorShape(0);
        this.rawBoxes = (float[][][]) Array.newInstance(float.class, boxTensorShape[0], boxTensorShape[1], boxTensorShape[2]);
        int[] scoreTensorShape = this.getTensorShape(1);
        this.rawScores = (float[][][]) Array.newInstance(float.class, scoreTensorShape[0], scoreTensorShape[1], scoreTensorShape[2]);
        new LinkedList();
        new ReentrantReadWriteLock();
        // The worker starts only after the anchors, options and output arrays are assigned,
        // because run reads all of them.
        new Thread(this).start();
    }

    @Override
    public final HashMap getOutputs() {
        // The keys are output tensor indices, 0 for boxes and 1 for scores, matching
        // tensorShape(0) and tensorShape(1) in the constructor. The same arrays are returned every
        // time, so each inference overwrites the last one.
        HashMap outputs = new HashMap();
        outputs.put(0, this.rawBoxes);
        outputs.put(1, this.rawScores);
        return outputs;
    }

    @Override
    public final Object[] preprocess(Object obj) {
        // The input must be a Bitmap; any other type fails this cast.
        Bitmap originalImage = (Bitmap) obj;
        // Loads the bitmap as a FLOAT32 TensorImage and runs it through the processor that
        // frameLock returns for the original width and height. The resulting buffer is the only
        // model input.
        TensorImage scaledImage = new TensorImage(DataType.FLOAT32);
        scaledImage.load(originalImage);
        int width = originalImage.getWidth();
        int height = originalImage.getHeight();
        return new Object[]{this.frameLock.forSize(width, height).process(scaledImage).getBuffer()};
    }

    @Override
    public final String getModelPath() {
        return "face_detection_short_range.tflite";
    }

    @Override
    public final Interpreter.Options createInterpreterOptions() {
        Interpreter.Options options = new Interpreter.Options();
        // A value of -1 leaves the thread count to TensorFlow Lite. XNNPACK turns on its CPU
        // delegate, and cancellable lets a running inference be cancelled.
        options.setNumThreads(-1);
        options.setUseXNNPACK(true);
        options.setCancellable(true);
        return options;
    }

    @Override
    public final void run() {

        // Each pass either processes the current bitmap or sleeps. The loop ends only when interpreter
        // becomes null.
        while (this.interpreter != null) {
            // The local copy makes the null check, runInference, the size and the result all see
            // the same bitmap.
            Bitmap inputBitmap = this.inputBitmap;
            if (inputBitmap != null) {
                this.runInference(inputBitmap);
                Size originalSize = new Size(inputBitmap.getWidth(), inputBitmap.getHeight());
                ArrayList anchors = this.anchors;
                this.bufferAllocator.getClass();
                float[][][] rawBoxes = this.rawBoxes;
                // These shape checks run on every frame after inference. They guard the fixed 896,
                // 16 and 6 used by the loops below.
                if (rawBoxes.length != 1 || rawBoxes[0].length != 896 || rawBoxes[0][0].length != 16) {
                    throw new IllegalArgumentException("RawBoxes dimensions is not correct");
                }
                float[][][] rawScores = this.rawScores;
                if (rawScores.length != 1 || rawScores[0].length != 896 || rawScores[0][0].length != 1) {
                    throw new IllegalArgumentException("RawScores dimensions is not correct");
                }
                DetectionOptions detectionOptions = this.detectionOptions;
                // maxFaces must be positive or exactly -1. The value -1 skips the cap further
                // down.
                if (detectionOptions.maxFaces == 0 || detectionOptions.maxFaces < -1) {
                    throw new IllegalArgumentException("MaxNumberOfFaces must be greater than 0 or -1");
                }
                // Sigmoid over clamped logits
                ArrayList scores = new ArrayList(896);
                for (int i = 0; i < 896; i++) {
                    float score = rawScores[0][i][0];
                    // Clamping bounds the exp argument. A logit of 0 gives 0.5 and a logit of 2
                    // gives about 0.88. At -100, exp overflows float to infinity and the score
                    // becomes 0, which is then raised to Float.MIN_VALUE, so every score stays
                    // positive.
                    if (score < -100.0f) {
                        score = -100.0f;
                    }
                    if (score > 100.0f) {
                        score = 100.0f;
                    }
                    score = 1.0f / (1.0f + ((float) Math.exp((double) (-score))));
                    if (!(score > Float.MIN_VALUE)) {
                        score = Float.MIN_VALUE;
                    }
                    scores.add(score);
                }
                // Decode boxes and six keypoints relative to their anchors
                List detections = new ArrayList();
                for (int i2 = 0; i2 < 896; i2++) {
                    if (!(((Float) scores.get(i2)).floatValue() < detectionOptions.minConfidence)) {
                        // values holds ymin, xmin, ymax, xmax and then six x,y keypoints. For
                        // example, an anchor center x of 0.5 with dx 12.8 and dw 25.6 gives an
                        // xCenter of 0.6 and a width of 0.2, so xmin is 0.5 and xmax is 0.7.
                        float[] values = new float[16];
                        float dx = rawBoxes[0][i2][0];
                        float dy = rawBoxes[0][i2][1];
                        float dw = rawBoxes[0][i2][2];
                        float dh = rawBoxes[0][i2][3];
                        float xCenter = ((Anchor) anchors.get(i2)).xCenter + ((dx / 128.0f) * ((Anchor) anchors.get(i2)).width);
                        float yCenter = ((Anchor) anchors.get(i2)).yCenter + ((dy / 128.0f) * ((Anchor) anchors.get(i2)).height);
                        float h = (dh / 128.0f) * ((Anchor) anchors.get(i2)).height;
                        float w = (dw / 128.0f) * ((Anchor) anchors.get(i2)).width;
                        values[0] = yCenter - (h / 2.0f);
                        values[1] = xCenter - (w / 2.0f);
                        values[2] = yCenter + (h / 2.0f);
                        values[3] = xCenter + (w / 2.0f);
                        int index = 0;
                        while (index < 6) {
                            // Keypoints are offsets from the anchor center, divided by 128 just
                            // like the box center.
                            values[(index * 2) + 4] = ((rawBoxes[0][i2][(index * 2) + 4] / 128.0f) * ((Anchor) anchors.get(i2)).width) + ((Anchor) anchors.get(i2)).xCenter;
                            values[(index * 2) + 5] = ((rawBoxes[0][i2][(index * 2) + 5] / 128.0f) * ((Anchor) anchors.get(i2)).height) + ((Anchor) anchors.get(i2)).yCenter;
                            index++;
                        }
                        float score2 = ((Float) scores.get(i2)).floatValue();
                        // RectF takes left, top, right, bottom, which is why the y-first order of
                        // values is rearranged here.
                        RectF box = new RectF(values[1], values[0], values[3], values[2]);
                        ArrayList keyPoints = new ArrayList();
                        for (int j = 4; j < values.length; j += 2) {
                            keyPoints.add(new PointF(values[j], values[j + 1]));
                        }
                        detections.add(new Detection(score2, box, keyPoints));
                    }
                }
                List candidates;
                if (detections.size() == 0) {
                    candidates = detections;
                } else {
                    // Weighted non-maximum suppression
                    List kept = new ArrayList();
                    List left = new ArrayList();
                    List matches = new ArrayList();
                    // Ordered with DetectionComparator(24); whatever is at the head of the list
                    // seeds each cluster.
                    Collections.sort(detections, new DetectionComparator(24));
                    while (!detections.isEmpty()) {
                        matches.clear();
                        left.clear();
                        Detection a = (Detection) detections.get(0);
                        // Compares the seed with every remaining detection, including itself. A
                        // seed with nonzero area has an IoU of 1 with itself, so it lands in
                        // matches. Any IoU above 0.3 joins the cluster.
                        for (Detection b : (List<Detection>) detections) {
                            float l = Math.max((float) a.box.left, (float) b.box.left);
                            float t = Math.max((float) a.box.top, (float) b.box.top);
                            float r = Math.min((float) a.box.right, (float) b.box.right);
                            float bottom = Math.min((float) a.box.bottom, (float) b.box.bottom);
                            float intersection = Math.max((float) 0.0f, r - l) * Math.max((float) 0.0f, bottom - t);
                            // If both boxes have zero area, the union is 0 and the ratio is NaN.
                            // NaN fails the test, so that box goes to left.
                            float union = (((a.box.right - a.box.left) * (a.box.bottom - a.box.top)) + ((b.box.right - b.box.left) * (b.box.bottom - b.box.top))) - intersection;
                            if (intersection / union > 0.3f) {
                                matches.add(b);
                            } else {
                                left.add(b);
                            }
                        }
                        // Takes a score-weighted average. For example, matches scoring 0.9 and 0.6
                        // with tops 0.2 and 0.3 give a top of (0.18 + 0.18) / 1.5 = 0.24. The
                        // merged score is 1.5 / 2 = 0.75, which is the mean score.
                        if (!matches.isEmpty()) {
                            RectF merged = new RectF();
                            // Sized from the seed's keypoints; every detection built above has
                            // six.
                            List mergedKeys = new ArrayList(a.keypoints.size());
                            for (int mk = 0; mk < a.keypoints.size(); mk++) {
                                mergedKeys.add(new PointF());
                            }
                            float totalW = 0.0f;
                            for (Detection m : (List<Detection>) matches) {
                                totalW += m.score;
                                merged.top += m.box.top * m.score;
                                merged.bottom += m.box.bottom * m.score;
                                merged.left += m.box.left * m.score;
                                merged.right += m.box.right * m.score;
                                for (int k = 0; k < mergedKeys.size(); k++) {
                                    ((PointF) mergedKeys.get(k)).x += ((PointF) m.keypoints.get(k)).x * m.score;
                                    ((PointF) mergedKeys.get(k)).y += ((PointF) m.keypoints.get(k)).y * m.score;
                                }
                            }
                            merged.top /= totalW;
                            merged.bottom /= totalW;
                            merged.left /= totalW;
                            merged.right /= totalW;
                            for (int fk = 0; fk < mergedKeys.size(); fk++) {
                                ((PointF) mergedKeys.get(fk)).x = ((PointF) mergedKeys.get(fk)).x / totalW;
                                ((PointF) mergedKeys.get(fk)).y = ((PointF) mergedKeys.get(fk)).y / totalW;
                            }
                            a = new Detection(totalW / matches.size(), merged, mergedKeys);
                            kept.add(a);
                        } else {
                            kept.add(a);
                        }
                        // If this round removed nothing, the list would never shrink, so the loop
                        // stops here. Detections still in the list at that point are not added to
                        // kept.
                        if (detections.size() == left.size()) {
                            break;
                        }
                        // Matched detections are used up, and the unmatched ones form the next
                        // round.
                        detections.clear();
                        detections.addAll(left);
                    }
                    candidates = kept;
                }
                // A value of -1 skips the cap. Otherwise the candidates are ordered by
                // DetectionComparator(25) and the first maxFaces are kept. subList gives a view of
                // that sorted list.
                if (!(detectionOptions.maxFaces == -1 || candidates.size() == 0)) {
                    Collections.sort(candidates, new DetectionComparator(25));
                    candidates = candidates.subList(0, Math.min(detectionOptions.maxFaces, candidates.size()));
                }
                // Undo the square letterboxing of non-square inputs
                if (originalSize.getWidth() != originalSize.getHeight()) {
                    float offsetX = 0.0f;
                    float offsetY = 0.0f;
                    float scaleX = 1.0f;
                    float scaleY = 1.0f;
                    // Example for a 480x640 portrait frame: offsetX = (1 − 0.75) / 2 = 0.125 and
                    // scaleX = 640/480 ≈ 1.333. So x = 0.125 maps to 0 and x = 0.875 maps to 1.
                    // Landscape frames take the else branch, which does the same along y.
                    if (originalSize.getWidth() < originalSize.getHeight()) {
                        offsetX = (1.0f - (((float) originalSize.getWidth()) / ((float) originalSize.getHeight()))) / 2.0f;
                        scaleX = ((float) originalSize.getHeight()) / ((float) originalSize.getWidth());
                    } else {
                        offsetY = (1.0f - (((float) originalSize.getHeight()) / ((float) originalSize.getWidth()))) / 2.0f;
                        scaleY = ((float) originalSize.getWidth()) / ((float) originalSize.getHeight());
                    }
                    for (Detection detect : (List<Detection>) candidates) {
                        // Boxes and keypoints are changed in place inside the Detection objects
                        // that go into the result.
                        detect.box.left = (detect.box.left - offsetX) * scaleX;
                        detect.box.right = (detect.box.right - offsetX) * scaleX;
                        detect.box.top = (detect.box.top - offsetY) * scaleY;
                        detect.box.bottom = (detect.box.bottom - offsetY) * scaleY;
                        for (int p = 0; p < detect.keypoints.size(); p++) {
                            ((PointF) detect.keypoints.get(p)).x = (((PointF) detect.keypoints.get(p)).x - offsetX) * scaleX;
                            ((PointF) detect.keypoints.get(p)).y = (((PointF) detect.keypoints.get(p)).y - offsetY) * scaleY;
                        }
                    }
                }
                // Pairs the surviving detections with the bitmap they were computed from.
                DetectionResult result = new DetectionResult(candidates, inputBitmap);
                this.publishResults(result);
            } else {
                try {
                    // Sets the idle polling interval used while no bitmap is set.
                    Thread.sleep(100);
                } catch (InterruptedException ignored) {
                    // An interrupt closes the model, which ends the loop: it runs only while
                    // interpreter is not null.
                    this.close();
                }
            }
        }
    }
}
