/*
 * Makes the face detector's input from a frame of any size: the frame is padded to a square
 * (centred, so the detector's letterbox undo applies), scaled to the model's 128x128 and its
 * pixels mapped to -1..1. One processor is kept per frame size, made under this object's lock.
 */
package imaging;

import org.tensorflow.lite.support.common.ops.NormalizeOp;
import org.tensorflow.lite.support.image.ImageProcessor;
import org.tensorflow.lite.support.image.ops.ResizeOp;
import org.tensorflow.lite.support.image.ops.ResizeWithCropOrPadOp;

public final class FrameLock {
    private ImageProcessor processor;
    private int width;
    private int height;

    public synchronized ImageProcessor forSize(int width, int height) {
        if (processor == null || width != this.width || height != this.height) {
            int side = Math.max(width, height);
            processor = new ImageProcessor.Builder()
                    .add(new ResizeWithCropOrPadOp(side, side))
                    .add(new ResizeOp(128, 128, ResizeOp.ResizeMethod.BILINEAR))
                    .add(new NormalizeOp(127.5f, 127.5f))
                    .build();
            this.width = width;
            this.height = height;
        }
        return processor;
    }
}
