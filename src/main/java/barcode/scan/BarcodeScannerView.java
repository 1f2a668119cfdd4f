/*
 * Decodes barcodes from camera preview frames with ZXing. Each frame may be rotated to match a
 * portrait display, then cropped to the viewfinder rectangle through buildLuminanceSource, then
 * decoded by the reader that setupDecodeHints creates. The crop rectangle is cached in croppedRect
 * under the view's lock, so it is computed from the viewfinder once and reused. A decoded result
 * is posted to the main thread; on a miss the view registers itself for one more preview frame.
 * setupDecodeHints must run before frames arrive, because onPreviewFrame uses reader without
 * checking it.
 */
package barcode.scan;

import app.core.DisplayUtils;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import tasks.ResultPoster;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;

import scanner.CameraPreview;
import scanner.Viewfinder;

public abstract class BarcodeScannerView extends CameraPreview {

    /**
     * Default list used as the POSSIBLE_FORMATS hint when formats is null; it is public and
     * mutable, so adding to it changes every view that relies on the default.
     */
    public static final ArrayList<BarcodeFormat> SUPPORTED_FORMATS = new ArrayList<>();
	static {
		SUPPORTED_FORMATS.add(BarcodeFormat.AZTEC);
		SUPPORTED_FORMATS.add(BarcodeFormat.CODABAR);
		SUPPORTED_FORMATS.add(BarcodeFormat.CODE_39);
		SUPPORTED_FORMATS.add(BarcodeFormat.CODE_93);
		SUPPORTED_FORMATS.add(BarcodeFormat.CODE_128);
		SUPPORTED_FORMATS.add(BarcodeFormat.DATA_MATRIX);
		SUPPORTED_FORMATS.add(BarcodeFormat.EAN_8);
		SUPPORTED_FORMATS.add(BarcodeFormat.EAN_13);
		SUPPORTED_FORMATS.add(BarcodeFormat.ITF);
		SUPPORTED_FORMATS.add(BarcodeFormat.MAXICODE);
		SUPPORTED_FORMATS.add(BarcodeFormat.PDF_417);
		SUPPORTED_FORMATS.add(BarcodeFormat.QR_CODE);
		SUPPORTED_FORMATS.add(BarcodeFormat.RSS_14);
		SUPPORTED_FORMATS.add(BarcodeFormat.RSS_EXPANDED);
		SUPPORTED_FORMATS.add(BarcodeFormat.UPC_A);
		SUPPORTED_FORMATS.add(BarcodeFormat.UPC_E);
		SUPPORTED_FORMATS.add(BarcodeFormat.UPC_EAN_EXTENSION);
	};

	    /**
	     * When this is null, onPreviewFrame returns at once and does not re-arm the preview
	     * callback.
	     */
	    public ScanListener listener;

	    public MultiFormatReader reader;
	    /**
	     * Formats to look for; null selects SUPPORTED_FORMATS. It is read only inside
	     * setupDecodeHints, so a change takes effect only after the next call.
	     */
	    public List<BarcodeFormat> formats;

	public BarcodeScannerView(Context context) {
		super(context);
	}

	/**
	 * Returns a luminance source covering only the viewfinder area of the frame. It returns null
	 * when the viewfinder has no rectangle or no size yet, or when the crop does not fit the frame
	 * data.
	 */
	public final PlanarYUVLuminanceSource buildLuminanceSource(int width, int height, byte[] data) {
		BarcodeScannerView self = this;
		Rect rect;
		synchronized (self) {
			// The crop is computed once and cached, so later frames reuse croppedRect and a later
			// viewfinder resize is not picked up here.
			rect = croppedRect;
			if (rect == null) {
				Viewfinder viewfinder = self.viewfinder;
				Rect rect2 = viewfinder.rect;
				int viewfinderWidth = viewfinder.getWidth();
				int viewfinderHeight = viewfinder.getHeight();
				if (rect2 == null || viewfinderWidth == 0 || viewfinderHeight == 0) {
					return null;
				}
				// scale the viewfinder frame to the preview frame size
				Rect rect3 = new Rect(rect2);
				// Scaling happens only when the frame is smaller than the viewfinder on that axis;
				// otherwise view pixels are used as frame pixels. Example: viewfinder width 1080,
				// frame width 720, left 270 becomes 270 * 720 / 1080 = 180.
				if (width < viewfinderWidth) {
					rect3.left = (rect3.left * width) / viewfinderWidth;
					rect3.right = (rect3.right * width) / viewfinderWidth;
				}
				if (height < viewfinderHeight) {
					rect3.top = (rect3.top * height) / viewfinderHeight;
					rect3.bottom = (rect3.bottom * height) / viewfinderHeight;
				}
				croppedRect = rect3;
				rect = rect3;
			}
		}
		try {
			// The source reads only the Y plane and throws if the crop exceeds the frame. That
			// exception becomes a null return, so the caller skips decoding.
			return new PlanarYUVLuminanceSource(data, width, height, rect.left, rect.top, rect.width(), rect.height(), false);
		} catch (Exception unused) {
			return null;
		}
	}

	/**
	 * Builds a fresh MultiFormatReader limited to the chosen formats; it must run before frames
	 * are decoded and again after formats changes.
	 */
	public final void setupDecodeHints() {
		EnumMap<DecodeHintType, Object> enumMap = new EnumMap<>(DecodeHintType.class);
		DecodeHintType decodeHintType = DecodeHintType.POSSIBLE_FORMATS;
		List list = this.formats;
		if (list == null) {
			list = SUPPORTED_FORMATS;
		}
		enumMap.put(decodeHintType, list);
		MultiFormatReader multiFormatReader = new MultiFormatReader();
		this.reader = multiFormatReader;
		multiFormatReader.setHints(enumMap);
	}

	@Override
	public final void onPreviewFrame(byte[] data, Camera camera) {
		if (this.listener == null) {
			return;
		}
		try {
			Camera.Size previewSize = camera.getParameters().getPreviewSize();
			int width = previewSize.width;
			int height = previewSize.height;
			// The frame is rotated only when the reported display rotation is 1. For quarter
			// turns, width and height are swapped so that the luminance source matches the rotated
			// buffer.
			if (DisplayUtils.getDisplayRotation(getContext()) == 1) {
				int orientationAngle = preview.getOrientationAngle() / 90;
				if (orientationAngle == 1 || orientationAngle == 3) {
					int swap = height;
					height = width;
					width = swap;
				}
				Camera.Size previewSize2 = camera.getParameters().getPreviewSize();
				int frameWidth = previewSize2.width;
				int frameHeight = previewSize2.height;
				int rotations = preview.getOrientationAngle() / 90;
				if (rotations == 1 || rotations == 3) {
					byte[] rotated = data;
					// rotate the luminance plane a quarter turn clockwise per step
					for (int turn = 0; turn < rotations; turn++) {
						byte[] next = new byte[rotated.length];
						for (int y = 0; y < frameHeight; y++) {
							for (int x = 0; x < frameWidth; x++) {
								next[x * frameHeight + frameHeight - y - 1] = rotated[y * frameWidth + x];
							}
						}
						rotated = next;
						int swap = frameHeight;
						frameHeight = frameWidth;
						frameWidth = swap;
					}
					data = rotated;
				}
			}
			LuminanceSource source = buildLuminanceSource(width, height, data);
			Result result = null;
			if (source != null) {
				BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
				try {
					// reset in the finally block clears per-decode state before the inverted retry
					// or the next frame.
					result = this.reader.decodeWithState(binaryBitmap);
				} catch (ReaderException | NullPointerException | ArrayIndexOutOfBoundsException ignored) {
				} finally {
					this.reader.reset();
				}
				if (result == null) {
					// retry with inverted luminance for light-on-dark codes
					binaryBitmap = new BinaryBitmap(new HybridBinarizer(source.invert()));
					// Only NotFoundException is swallowed here; other failures reach the outer
					// catch and are logged, and the callback is not re-armed.
					try {
						result = this.reader.decodeWithState(binaryBitmap);
					} catch (NotFoundException ignored) {
					} finally {
						this.reader.reset();
					}
				}
			}
			if (result != null) {
				// The result goes to the main thread through ResultPoster; the callback is not
				// re-armed here, so scanning pauses after a hit.
				new Handler(Looper.getMainLooper()).post(new ResultPoster(19, this, result, false));
			} else {
				// No code was found, so this asks for exactly one more frame, which brings the
				// next onPreviewFrame call.
				camera.setOneShotPreviewCallback(this);
			}
		} catch (RuntimeException e) {
			Log.e("ZXingScannerView", e.toString(), e);
		}
	}
}
