/*
 * Turns a camera frame into a Bitmap by first producing JPEG bytes and then decoding them. A JPEG
 * frame is used as it is, or, when the crop is smaller than the frame, its crop region is decoded
 * and re-encoded at quality 90. A YUV_420_888 frame is repacked into an NV21 array, holding the Y
 * rows followed by interleaved V and U samples, and compressed to JPEG over the crop or the full
 * frame. getPlaneBytes supplies the raw JPEG bytes.
 */
package app.amani.helpers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.util.Size;

import androidx.camera.core.ImageProxy;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

public abstract class ImageProxyConverter {
    public static Bitmap toBitmap(ImageProxy imageProxy) {
        Size size = new Size(imageProxy.getWidth(), imageProxy.getHeight());
        // Only sizes are compared: a 320x240 crop in a 640x480 frame sets hasCrop, while a crop as
        // large as the frame counts as no crop.
        boolean hasCrop = !new Size(imageProxy.getCropRect().width(), imageProxy.getCropRect().height()).equals(size);
        ImageProxy image = imageProxy;
        int format = image.getFormat();
        byte[] jpegBytes = null;

        if (format == ImageFormat.JPEG) {
            if (hasCrop) {
                // Re-encode only the cropped region as JPEG
                Rect crop = imageProxy.getCropRect();
                if (image.getFormat() == ImageFormat.JPEG) {
                    byte[] rawBytes = getPlaneBytes(imageProxy);
                    try {
                        // Only the pixels inside crop are decoded, so the full frame never becomes
                        // a bitmap.
                        BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(rawBytes, 0,
                                rawBytes.length, false);
                        Bitmap cropBitmap = decoder.decodeRegion(crop, new BitmapFactory.Options());
                        // The decoder and, after compression, the cropped bitmap are recycled once
                        // their data is used, which releases their pixel memory early.
                        decoder.recycle();

                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        cropBitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
                        cropBitmap.recycle();

                        jpegBytes = stream.toByteArray();
                    } catch (IllegalArgumentException | IOException e) {
                        throw new IllegalArgumentException("Unable to decode crop region: " + crop, e);
                    }
                } else {
                    throw new IllegalArgumentException(
                            "Incorrect image format of the input image proxy: " + image.getFormat());
                }
            } else {
                // Without a crop, the encoded plane is decoded directly with no re-encoding.
                jpegBytes = getPlaneBytes(imageProxy);
            }

        } else if (format == ImageFormat.YUV_420_888) {
            // Get crop rect if exists
            Rect crop = null;
            if (hasCrop) {
                crop = imageProxy.getCropRect();
            }
            if (image.getFormat() == ImageFormat.YUV_420_888) {
                ImageProxy.PlaneProxy y = image.getPlanes()[0];
                ImageProxy.PlaneProxy u = image.getPlanes()[1];
                ImageProxy.PlaneProxy v = image.getPlanes()[2];

                ByteBuffer yBuffer = y.getBuffer();
                ByteBuffer uBuffer = u.getBuffer();
                ByteBuffer vBuffer = v.getBuffer();

                // Rewinding makes every read start at index 0, whatever earlier reads did to these
                // buffers.
                yBuffer.rewind();
                uBuffer.rewind();
                vBuffer.rewind();

                // Total bytes in the Y plane; this value bounds the row skip below.
                int ySize = yBuffer.remaining();

                int position = 0;
                byte[] nv21 = new byte[size.getHeight() * size.getWidth() / 2 + ySize];

                // Copy the y plane row by row, skipping any row padding.
                for (int row = 0; row < size.getHeight(); row++) {
                    // Copies one row of width bytes, dropping any padding beyond the width.
                    yBuffer.get(nv21, position, size.getWidth());
                    position += size.getWidth();
                    // Moves the read position to the next row start, which is the row start plus
                    // rowStride. With width 640 and stride 704, the position goes from 640 to 704.
                    // The min with ySize keeps the last row from moving past the end.
                    yBuffer.position(
                            Math.min(ySize, yBuffer.position() - size.getWidth() + y.getRowStride()));
                }

                // 4:2:0 sampling halves both dimensions, so a 640x480 frame gives 240 chroma rows
                // of 320 samples.
                int chromaHeight = size.getHeight() / 2;
                int chromaWidth = size.getWidth() / 2;
                int vRowStride = v.getRowStride();
                int uRowStride = u.getRowStride();
                int vPixelStride = v.getPixelStride();
                int uPixelStride = u.getPixelStride();

                // Interleave the v and u planes after the y plane (NV21 layout), reading one
                // line of each plane at a time.
                byte[] vLineBuffer = new byte[vRowStride];
                byte[] uLineBuffer = new byte[uRowStride];
                for (int row = 0; row < chromaHeight; row++) {
                    // The last row of a plane can be shorter than its stride, so each read takes
                    // at most what remains.
                    vBuffer.get(vLineBuffer, 0, Math.min(vRowStride, vBuffer.remaining()));
                    uBuffer.get(uLineBuffer, 0, Math.min(uRowStride, uBuffer.remaining()));
                    int vLineBufferPosition = 0;
                    int uLineBufferPosition = 0;
                    for (int col = 0; col < chromaWidth; col++) {
                        // NV21 stores V before U for each pair. Stepping by pixel stride reads
                        // every other byte when the stride is 2, and consecutive bytes when it is
                        // 1.
                        nv21[position++] = vLineBuffer[vLineBufferPosition];
                        nv21[position++] = uLineBuffer[uLineBufferPosition];
                        vLineBufferPosition += vPixelStride;
                        uLineBufferPosition += uPixelStride;
                    }
                }

                ByteArrayOutputStream stream = new ByteArrayOutputStream();

                // Null strides mean the rows are taken as tightly packed, which is how nv21 was
                // filled.
                YuvImage yuvImage =
                        new YuvImage(nv21, ImageFormat.NV21, size.getWidth(), size.getHeight(), null);
                // With no crop, the whole frame is compressed.
                Rect outputRect = crop == null ? new Rect(0, 0, size.getWidth(), size.getHeight()) : crop;

                yuvImage.compressToJpeg(outputRect, 90, stream);

                jpegBytes = stream.toByteArray();
            } else {
                throw new IllegalArgumentException(
                        "Incorrect image format of the input image proxy: " + image.getFormat());
            }
        }

        // Both paths end here, where the JPEG bytes are decoded into the returned Bitmap.
        return BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.length);
    }

    /**
     * Copies the first plane of a JPEG frame into a new array sized to the buffer's capacity,
     * reading from position 0; any other format throws IllegalArgumentException.
     */
    public static byte[] getPlaneBytes(ImageProxy imageProxy) {
        ImageProxy image = imageProxy;
        if (image.getFormat() == ImageFormat.JPEG) {
            ImageProxy.PlaneProxy plane = image.getPlanes()[0];
            ByteBuffer buffer = plane.getBuffer();
            byte[] data = new byte[buffer.capacity()];
            buffer.rewind();
            buffer.get(data);
            return data;
        }
        throw new IllegalArgumentException(
                "Incorrect image format of the input image proxy: " + image.getFormat());
    }

}
