/*
 * Stands in for TensorFlow Lite's native tensor (its JNI entry does not load on the JVM): a
 * float32 tensor of a stand-in model, with the shape the model file declares.
 */
package org.tensorflow.lite;

import java.nio.ByteBuffer;

final class TensorImpl implements Tensor {
    private final int index;
    private final int[] shape;

    TensorImpl(int index, int[] shape) {
        this.index = index;
        this.shape = shape;
    }

    @Override
    public DataType dataType() {
        return DataType.FLOAT32;
    }

    @Override
    public int numDimensions() {
        return shape.length;
    }

    @Override
    public int numBytes() {
        return numElements() * 4;
    }

    @Override
    public int numElements() {
        int n = 1;
        for (int d : shape) n *= d;
        return n;
    }

    @Override
    public int[] shape() {
        return shape.clone();
    }

    @Override
    public int[] shapeSignature() {
        return shape.clone();
    }

    @Override
    public int index() {
        return index;
    }

    @Override
    public String name() {
        return "tensor" + index;
    }

    @Override
    public QuantizationParams quantizationParams() {
        return new QuantizationParams(0f, 0);
    }

    @Override
    public ByteBuffer asReadOnlyBuffer() {
        return ByteBuffer.allocate(numBytes()).asReadOnlyBuffer();
    }
}
