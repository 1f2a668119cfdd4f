/*
 * Base of the on-device TensorFlow Lite models: the constructor loads the model file named by
 * getModelPath from the app's assets into an Interpreter made with createInterpreterOptions.
 * runInference shapes one input with preprocess, runs the model and leaves its outputs in the
 * arrays that getOutputs names; publishResults hands a result to the next stage (callback) and to
 * the screen (resultListener); close releases the interpreter, after which interpreter is null.
 */
package model;

import android.content.Context;

import org.tensorflow.lite.Interpreter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.HashMap;

import face.landmark.LandmarkCallback;
import tracking.ErrorCallbacks;

public abstract class ModelBase {
    public volatile Interpreter interpreter;
    public ModelRunner preprocessor;
    public model.LandmarkCallback callback;
    public LandmarkCallback resultListener;
    public ErrorCallbacks errorListener;

    public ModelBase(Context context) {
        try (InputStream in = context.getAssets().open(getModelPath())) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) {
                bytes.write(chunk, 0, n);
            }
            ByteBuffer model = ByteBuffer.allocateDirect(bytes.size()).order(ByteOrder.nativeOrder());
            model.put(bytes.toByteArray()).rewind();
            interpreter = new Interpreter(model, createInterpreterOptions());
        } catch (IOException e) {
            throw new IllegalStateException("Cannot load model " + getModelPath(), e);
        }
    }

    public abstract Object[] preprocess(Object input);

    public abstract HashMap getOutputs();

    public abstract String getModelPath();

    public abstract Interpreter.Options createInterpreterOptions();

    public int[] getTensorShape(int outputIndex) {
        return interpreter.getOutputTensor(outputIndex).shape();
    }

    public synchronized void runInference(Object input) {
        Interpreter model = interpreter;
        if (model == null) {
            return;
        }
        try {
            model.runForMultipleInputsOutputs(preprocess(input), getOutputs());
        } catch (RuntimeException e) {
            if (errorListener == null) {
                throw e;
            }
            errorListener.onError(e);
        }
    }

    public void publishResults(Object result) {
        if (callback != null) {
            callback.detect(result);
        }
        if (resultListener != null) {
            resultListener.onFaceLandmarks(result);
        }
    }

    public synchronized void close() {
        if (interpreter != null) {
            interpreter.close();
            interpreter = null;
        }
    }
}
