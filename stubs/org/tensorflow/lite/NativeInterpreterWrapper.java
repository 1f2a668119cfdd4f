/*
 * Stands in for TensorFlow Lite's native interpreter (its JNI library does not load on the JVM).
 * A stand-in model file names its graph and declares its float32 tensors:
 *   stand-in graph face_detection_short_range
 *   input 1,128,128,3
 *   output 1,896,16
 * run computes the graph's outputs from its input the way the callers read them. The face
 * detector finds the skin-coloured region of the frame (pixels -1..1) and its dark eye spots and
 * encodes that box and six keypoints at the nearest 16x16 anchor; the landmark model does the same
 * in its 192x192 crop (pixels 0..1) and places 468 mesh points on a face turned by the eyes'
 * offset from the face centre (a turn from their horizontal offset, a nod from their height).
 */
package org.tensorflow.lite;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class NativeInterpreterWrapper implements AutoCloseable {
    private final String graph;
    private final List<TensorImpl> inputs = new ArrayList<>();
    private final List<TensorImpl> outputs = new ArrayList<>();
    private boolean closed;

    NativeInterpreterWrapper(String modelPath) {
        this(modelPath, null);
    }

    NativeInterpreterWrapper(ByteBuffer buffer) {
        this(buffer, null);
    }

    NativeInterpreterWrapper(String modelPath, InterpreterImpl.Options options) {
        this(read(modelPath), options);
    }

    NativeInterpreterWrapper(ByteBuffer buffer, InterpreterImpl.Options options) {
        ByteBuffer copy = buffer.duplicate();
        copy.rewind();
        byte[] bytes = new byte[copy.remaining()];
        copy.get(bytes);
        String name = null;
        for (String line : new String(bytes, StandardCharsets.UTF_8).split("\n")) {
            String[] parts = line.trim().split("\\s+");
            if (line.startsWith("stand-in graph ")) {
                name = parts[2];
            } else if (parts[0].equals("input") || parts[0].equals("output")) {
                String[] dims = parts[1].split(",");
                int[] shape = new int[dims.length];
                for (int i = 0; i < dims.length; i++) shape[i] = Integer.parseInt(dims[i]);
                List<TensorImpl> list = parts[0].equals("input") ? inputs : outputs;
                list.add(new TensorImpl(list.size(), shape));
            }
        }
        if (name == null) {
            throw new IllegalArgumentException("Not a stand-in model");
        }
        graph = name;
    }

    private static ByteBuffer read(String path) {
        try {
            return ByteBuffer.wrap(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(path)));
        } catch (java.io.IOException e) {
            throw new IllegalArgumentException("Cannot read model " + path, e);
        }
    }

    /**
     * Always empty here, while the library returns the model's signature keys.
     */
    String[] getSignatureKeys() {
        return new String[0];
    }

    int getInputTensorCount() {
        return inputs.size();
    }

    int getOutputTensorCount() {
        return outputs.size();
    }

    TensorImpl getInputTensor(int index) {
        return inputs.get(index);
    }

    TensorImpl getOutputTensor(int index) {
        return outputs.get(index);
    }

    /**
     * A no-op, unlike the library, which allocates tensor memory for the current input shapes.
     */
    void allocateTensors() {
    }

    /**
     * Ignored here, whereas the library uses it to stop an inference in progress.
     */
    void setCancelled(boolean cancelled) {
    }

    /**
     * Only the first input and outputs 0 and 1 are used, cast to fixed float array shapes; the
     * library copies any number of inputs and outputs of any supported type.
     */
    void run(Object[] in, Map<Integer, Object> out) {
        if (closed) throw new IllegalStateException("The interpreter has already been closed");
        FloatBuffer floats = ((ByteBuffer) ((ByteBuffer) in[0]).duplicate().rewind()).order(ByteOrder.nativeOrder()).asFloatBuffer();
        int[] shape = inputs.get(0).shape();
        int height = shape[1];
        int width = shape[2];
        boolean signed = graph.equals("face_detection_short_range");
        Face face = Face.find(floats, width, height, signed);
        if (signed) {
            detect(face, (float[][][]) out.get(0), (float[][][]) out.get(1));
        } else {
            mesh(face, width, height, (float[][][][]) out.get(0), (float[][][][]) out.get(1));
        }
    }

    private static void detect(Face face, float[][][] boxes, float[][][] scores) {
        for (float[] score : scores[0]) score[0] = -10f;
        if (face == null) return;
        int col = Math.min(15, (int) (face.cx * 16));
        int row = Math.min(15, (int) (face.cy * 16));
        int anchor = (row * 16 + col) * 2;
        float ax = (col + 0.5f) / 16f;
        float ay = (row + 0.5f) / 16f;
        float[] box = boxes[0][anchor];
        box[0] = (face.cx - ax) * 128f;
        box[1] = (face.cy - ay) * 128f;
        box[2] = face.w * 128f;
        box[3] = face.h * 128f;
        float[][] keypoints = {
                {face.eyeLeftX, face.eyeY}, {face.eyeRightX, face.eyeY}, {face.cx, face.cy},
                {face.cx, face.y0 + 0.75f * face.h}, {face.x0, face.cy}, {face.x0 + face.w, face.cy}};
        for (int k = 0; k < 6; k++) {
            box[4 + 2 * k] = (keypoints[k][0] - ax) * 128f;
            box[5 + 2 * k] = (keypoints[k][1] - ay) * 128f;
        }
        scores[0][anchor][0] = 10f;
    }

    private static void mesh(Face face, int width, int height, float[][][][] meshes, float[][][][] scores) {
        float[] points = meshes[0][0][0];
        if (face == null) {
            scores[0][0][0][0] = -10f;
            java.util.Arrays.fill(points, 0f);
            return;
        }
        scores[0][0][0][0] = 10f;
        double yaw = clamp((face.eyeLeftX + face.eyeRightX) / 2 - face.cx, face.w);
        double pitch = clamp(face.eyeY - (face.y0 + 0.38f * face.h), face.h);
        for (int i = 0; i < points.length / 3; i++) {
            double u;
            double v;
            switch (i) {
                case 10: u = 0; v = -0.5; break;
                case 152: u = 0; v = 0.5; break;
                case 168: u = 0; v = -0.12; break;
                case 164: u = 0; v = 0.18; break;
                case 175: u = 0; v = 0.45; break;
                case 199: u = 0; v = 0.4; break;
                case 123: u = -0.4; v = 0.05; break;
                case 352: u = 0.4; v = 0.05; break;
                default: u = ((i * 37) % 29) / 28.0 * 0.8 - 0.4; v = ((i * 53) % 31) / 30.0 - 0.5;
            }
            double z = -0.15 * Math.sqrt(Math.max(0, 1 - 4 * u * u - 3.2 * v * v));
            double x1 = u * Math.cos(yaw) + z * Math.sin(yaw);
            double z1 = -u * Math.sin(yaw) + z * Math.cos(yaw);
            double y2 = v * Math.cos(pitch) - z1 * Math.sin(pitch);
            double z2 = v * Math.sin(pitch) + z1 * Math.cos(pitch);
            points[3 * i] = (float) ((face.cx + x1 * face.w) * width);
            points[3 * i + 1] = (float) ((face.cy + y2 * face.h) * height);
            points[3 * i + 2] = (float) (z2 * face.w * width);
        }
    }

    // The angle (radians) an offset of the eyes from their straight-ahead place stands for.
    private static double clamp(float offset, float size) {
        return Math.max(-0.9, Math.min(0.9, offset / (0.5 * size) * 1.6));
    }

    public void close() {
        closed = true;
    }

    /** The skin-coloured region of a frame and its eyes, as fractions of the frame. */
    static final class Face {
        float x0, y0, w, h, cx, cy, eyeLeftX, eyeRightX, eyeY;

        static Face find(FloatBuffer floats, int width, int height, boolean signed) {
            int minX = width, minY = height, maxX = -1, maxY = -1, count = 0;
            int[] rgb = new int[width * height * 3];
            for (int i = 0; i < rgb.length; i++) {
                float value = floats.get(i);
                rgb[i] = (int) (signed ? (value + 1f) * 127.5f : value * 255f);
            }
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int p = (y * width + x) * 3;
                    int r = rgb[p], g = rgb[p + 1], b = rgb[p + 2];
                    if (r > 95 && g > 40 && b > 20 && r > g && r > b && r - Math.min(g, b) > 15 && r - g > 15) {
                        minX = Math.min(minX, x);
                        maxX = Math.max(maxX, x);
                        minY = Math.min(minY, y);
                        maxY = Math.max(maxY, y);
                        count++;
                    }
                }
            }
            if (count < width * height / 50) return null;
            Face face = new Face();
            face.x0 = minX / (float) width;
            face.y0 = minY / (float) height;
            face.w = (maxX + 1 - minX) / (float) width;
            face.h = (maxY + 1 - minY) / (float) height;
            face.cx = face.x0 + face.w / 2;
            face.cy = face.y0 + face.h / 2;
            float[] sums = new float[6];
            int midX = (minX + maxX) / 2;
            for (int y = minY; y <= (minY + maxY) / 2; y++) {
                for (int x = minX; x <= maxX; x++) {
                    int p = (y * width + x) * 3;
                    if (rgb[p] + rgb[p + 1] + rgb[p + 2] < 180) {
                        int side = x < midX ? 0 : 3;
                        sums[side] += x;
                        sums[side + 1] += y;
                        sums[side + 2]++;
                    }
                }
            }
            face.eyeLeftX = sums[2] > 0 ? sums[0] / sums[2] / width : face.cx - 0.2f * face.w;
            face.eyeRightX = sums[5] > 0 ? sums[3] / sums[5] / width : face.cx + 0.2f * face.w;
            float eyesY = sums[2] + sums[5] > 0 ? (sums[1] + sums[4]) / (sums[2] + sums[5]) / height : face.y0 + 0.38f * face.h;
            face.eyeY = eyesY;
            return face;
        }
    }
}
