/*
 * Runs a face-landmark model on faces found by a short-range face detector, which is created with
 * this object set as its preprocessor and callback. detect receives a DetectionResult holding the
 * source bitmap and normalized face boxes. For each box it crops an enlarged square, runs
 * inference on it and checks the output shapes. When the sigmoid of the score reaches 0.5, it maps
 * the 468 landmarks back to coordinates normalized to the full image. rawMeshes and rawScores are
 * shared output buffers handed out by getOutputs and read after each inference, and close shuts
 * down both models and unlinks the detector.
 */
package face.landmark;

import config.ModelOptions;

import layout.MeshLayout;

import app.facedetection.ShortRangeFaceDetector;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.Size;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import model.LandmarkCallback;
import model.ModelBase;
import model.ModelRunner;

import detection.Detection;
import detection.DetectionOptions;
import detection.DetectionResult;

import performance.EmptyConsumer;

import result.FaceLandmarks;
import result.FaceMeshResult;
import result.Landmark;

import imageops.RectCropOp;

import org.tensorflow.lite.DataType;
import org.tensorflow.lite.Interpreter;
import org.tensorflow.lite.support.common.ops.NormalizeOp;
import org.tensorflow.lite.support.image.ImageProcessor;
import org.tensorflow.lite.support.image.TensorImage;
import org.tensorflow.lite.support.image.ops.ResizeOp;

public final class FaceLandmarkDetector extends ModelBase implements LandmarkCallback, ModelRunner {
	public final ShortRangeFaceDetector detector;
	public final EmptyConsumer outputCache;
	public final float[][][][] rawMeshes;
	public final float[][][][] rawScores;
	public final MeshLayout meshLayout;
	public final ImageProcessor imageProcessor;

	public FaceLandmarkDetector(Context context, ModelOptions bitmapConverter) {
		super(context);
		DetectionOptions defaults = new DetectionOptions();
		// The settings are fixed at one face and confidence 0.5; the checks below accept a
		// maxFaces of -1 or a positive value, and a confidence in [0, 1].
		defaults.maxFaces = 1;
		defaults.minConfidence = 0.5f;
		DetectionOptions options = new DetectionOptions();
		options.minConfidence = defaults.minConfidence;
		options.maxFaces = defaults.maxFaces;
		int maxFaces = options.maxFaces;
		if (maxFaces == 0 || maxFaces < -1) {
			throw new IllegalArgumentException(
					"MaxNumberOfFaces must be greater than 0 or -1, maxNumberOfFaces: " + maxFaces);
		}
		float minConfidence = options.minConfidence;
		if (minConfidence < 0.0f || minConfidence > 1.0f) {
			throw new IllegalArgumentException("MinConfidence must be between 0 and 1");
		}
		detector = new ShortRangeFaceDetector(context, options);
		detector.preprocessor = this;
		detector.callback = this;
		// Model input is 192 by 192; NormalizeOp subtracts 0 and divides by 255, mapping pixel
		// values into 0 to 1.
		this.imageProcessor = new ImageProcessor.Builder()
				.add(new ResizeOp(192, 192, ResizeOp.ResizeMethod.NEAREST_NEIGHBOR))
				.add(new NormalizeOp(0.0f, 255.0f))
				.build();
		// Output buffers are sized from the model's own tensor shapes; detect later requires them
		// to be [1][1][1][1404] and [1][1][1][1].
		int[] tensor0 = getTensorShape(0);
		this.rawMeshes = new float[tensor0[0]][tensor0[1]][tensor0[2]][tensor0[3]];
		int[] tensor1 = getTensorShape(1);
		this.rawScores = new float[tensor1[0]][tensor1[1]][tensor1[2]][tensor1[3]];
		this.meshLayout = new MeshLayout(26);
		this.outputCache = new EmptyConsumer(26);
	}

	@Override
	public final void close() {
		// This model is released first; clearing preprocessor and callback afterwards drops the
		// detector's references back to this object.
		super.close();
		ModelBase faceDetector = detector;
		faceDetector.close();
		faceDetector.preprocessor = null;
		faceDetector.callback = null;
	}

	@Override
	public final void detect(Object input) {
		DetectionResult data = (DetectionResult) input;
		FaceMeshResult result = new FaceMeshResult();
		Bitmap inputImage = data.bitmap;
		Size size = new Size(inputImage.getWidth(), inputImage.getHeight());
		result.faces = new ArrayList();
		List<Detection> inputList = data.detections;

		for (Detection face : inputList) {
			RectF faceRect = face.box;
			RectF tempRect = new RectF();
			// Boxes are fractions of the image, and multiplying by the bitmap size gives pixels;
			// for example, top 0.25 on a 480-pixel-high image gives 120.
			tempRect.top = faceRect.top * size.getHeight();
			tempRect.bottom = faceRect.bottom * size.getHeight();
			tempRect.left = faceRect.left * size.getWidth();
			tempRect.right = faceRect.right * size.getWidth();
			float centerX = tempRect.centerX();
			float centerY = tempRect.centerY();
			float width = tempRect.width();
			float height = tempRect.height();
			float newWidth = 0.0f * width;
			float newHeight = 0.0f * height;
			float resizedWidth = centerX + newWidth;
			float resizedHeight = centerY + newHeight;
			// square crop around the face, 1.5 times its larger side
			float maxDimension = Math.max(width, height) * 1.5f;
			RectF resizedRect = new RectF();
			resizedRect.left = resizedWidth - (maxDimension / 2.0f);
			resizedRect.right = resizedWidth + (maxDimension / 2.0f);
			resizedRect.top = resizedHeight - (maxDimension / 2.0f);
			resizedRect.bottom = resizedHeight + (maxDimension / 2.0f);
			TensorImage tensorImage = new TensorImage(DataType.FLOAT32);
			tensorImage.load(inputImage);
			ImageProcessor processor = new ImageProcessor.Builder()
					.add(new RectCropOp(resizedRect))
					.build();
			// The lines below read rawMeshes and rawScores as this crop's outputs.
			runInference(processor.process(tensorImage).getBitmap());
			Size imageSize = new Size(inputImage.getWidth(), inputImage.getHeight());

			// 1404 values are 468 landmarks with x, y and z each. A wrong shape throws and aborts
			// the whole detect call, dropping faces already handled.
			if (rawMeshes.length != 1 || rawMeshes[0].length != 1 || rawMeshes[0][0].length != 1 || rawMeshes[0][0][0].length != 1404) {
				throw new IllegalArgumentException("RawMeshes dimension is not correct");
			}
			if (rawScores.length != 1 || rawScores[0].length != 1 || rawScores[0][0].length != 1 || rawScores[0][0][0].length != 1) {
				throw new IllegalArgumentException("RawScores dimensions is not correct");
			}

			float[] rawScoresArray = rawScores[0][0][0];
			// The logistic sigmoid turns the raw logit into a value from 0 to 1; a logit of 0
			// gives exactly 0.5, which still passes the threshold.
			float score = 1.0f / (1.0f + ((float) Math.exp(-rawScoresArray[0])));
			FaceLandmarks faceLandmarks = null;

			if (score >= 0.5f) {
				FaceLandmarks faceLandmarksAlt = new FaceLandmarks();
				float[] rawMeshArray = rawMeshes[0][0][0];
				List<Landmark> landmarks = new ArrayList<>(468);
				int numLandmarks = 468;
				for (int idx = 0; idx < numLandmarks; idx++) {
					int baseIdx = idx * 3;
					float x = rawMeshArray[baseIdx];
					float y = rawMeshArray[baseIdx + 1];
					float z = rawMeshArray[baseIdx + 2];
					Landmark landmark = new Landmark();
					landmark.x = x;
					landmark.y = y;
					landmark.z = z;
					landmarks.add(landmark);
				}
				// The square is clamped to the image: negative edges become 0 and the size is cut
				// at the image border, so scaling uses only the part inside the image.
				int cropLeft = (int) Math.max(resizedRect.left, 0.0f);
				int cropTop = (int) Math.max(resizedRect.top, 0.0f);
				int cropWidth = (int) (Math.min(resizedRect.right, (float) imageSize.getWidth()) - cropLeft);
				int cropHeight = (int) (Math.min(resizedRect.bottom, (float) imageSize.getHeight()) - cropTop);

				// map from model input space back to normalized image coordinates
				for (Landmark landmark : landmarks) {
					// Model coordinates span 0 to 192 on the crop. Example: with crop width 300 at
					// left 100, x 96 becomes 96 * 300 / 192 + 100 = 250, then 250 / 1000 = 0.25 on
					// a 1000-pixel-wide image. z uses the width scale in both steps.
					landmark.x = landmark.x * ((float) cropWidth / 192.0f) + ((float) cropLeft);
					landmark.y = landmark.y * ((float) cropHeight / 192.0f) + ((float) cropTop);
					landmark.z = landmark.z * ((float) cropWidth / 192.0f);
					landmark.x = landmark.x / ((float) imageSize.getWidth());
					landmark.y = landmark.y / ((float) imageSize.getHeight());
					landmark.z = landmark.z / ((float) imageSize.getWidth());
				}

				faceLandmarksAlt.points = landmarks;
				faceLandmarks = faceLandmarksAlt;
			}

			if (faceLandmarks != null) {
				result.faces.add(faceLandmarks);
			}
		}

		// Results are published once per call, even when no face passes, in which case the face
		// list is empty.
		publishResults(result);
	}

	@Override
	public final Object[] preprocess(Object inputs) {
		Bitmap bitmap = (Bitmap) inputs;
		TensorImage inputTensor = new TensorImage(DataType.FLOAT32);
		inputTensor.load(bitmap);
		return new Object[]{imageProcessor.process(inputTensor).getBuffer()};
	}

	@Override
	public final Interpreter.Options createInterpreterOptions() {
		Interpreter.Options options = new Interpreter.Options();
		// A value of -1 leaves the thread count to the TensorFlow Lite runtime, and setting
		// cancellable allows a running inference to be interrupted.
		options.setNumThreads(-1);
		options.setUseXNNPACK(true);
		options.setCancellable(true);
		return options;
	}

	@Override
	public final String getModelPath() {
		return "face_landmark.tflite";
	}

	@Override
	public final HashMap getOutputs() {
		// Keys are output tensor indices: 0 for the mesh and 1 for the score, matching the shapes
		// read in the constructor.
		HashMap output = new HashMap();
		output.put(0, rawMeshes);
		output.put(1, rawScores);
		return output;
	}
}
