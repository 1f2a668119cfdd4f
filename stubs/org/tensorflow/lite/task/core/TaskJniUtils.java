/*
 * Stands in for the TensorFlow Lite task library's native entry (its JNI library does not load on
 * the JVM), for the served Java API (ObjectDetector). A task's native handle is the model file
 * opened from the app's assets, with the options the task was made with. A stand-in detection
 * model names its graph and the labels it tells apart, each with its object's shape (width over
 * height of the longer side to the shorter):
 *   stand-in graph id_passport_detection
 *   label id 1.585
 * BaseVisionTaskApi runs a handle's model on a frame.
 */
package org.tensorflow.lite.task.core;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class TaskJniUtils {
    private static final Map<Long, Model> MODELS = new ConcurrentHashMap<>();
    private static final AtomicLong HANDLES = new AtomicLong();

    public interface FdAndOptionsHandleProvider<T> {
        long createHandle(int fileDescriptor, long fileDescriptorLength, long fileDescriptorOffset, T options);
    }

    /** A model the task was made from: its graph, its labels with their shapes, the task's options. */
    public static final class Model {
        public final String graph;
        public final Map<String, Float> labels = new LinkedHashMap<>();
        public final Object options;

        Model(String text, Object options) {
            String name = null;
            for (String line : text.split("\n")) {
                String[] parts = line.trim().split("\\s+");
                if (line.startsWith("stand-in graph ")) name = parts[2];
                else if (parts[0].equals("label")) labels.put(parts[1], Float.parseFloat(parts[2]));
            }
            if (name == null) throw new IllegalArgumentException("Not a stand-in model");
            graph = name;
            this.options = options;
        }
    }

    /** Opens the model file in the assets (as the native side maps it) and keeps it under a new handle. */
    public static <T> long createHandleFromFdAndOptions(Context context, FdAndOptionsHandleProvider<T> provider,
            String libName, String filePath, T options) throws IOException {
        try (AssetFileDescriptor file = context.getAssets().openFd(filePath); InputStream in = file.createInputStream()) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) bytes.write(chunk, 0, n);
            long handle = HANDLES.incrementAndGet();
            MODELS.put(handle, new Model(bytes.toString(StandardCharsets.UTF_8.name()), options));
            return handle;
        }
    }

    public static Model model(long handle) {
        return MODELS.get(handle);
    }
}
