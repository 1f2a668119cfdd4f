/*
 * Binding of the automatic document capture screen (fragment_document_capture): the camera
 * preview and its container, the capture guide animation, the document frame and its arrow, the
 * back-side hint, the top bar and the manual-crop button in its container. It binds no variables,
 * so its state methods only track the dirty flag.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.meltenia.widget.AmaniButton;

public final class SydeVioBinding extends ViewDataBinding {
    public final View topBar;
    public final View previewContainer;
    public final PreviewView cameraPreview;
    public final LottieAnimationView captureAnimation;
    public final View cardFrame;
    public final LottieAnimationView arrowAnimation;
    public final View backHintContainer;
    public final ImageView backHintImage;
    public final View buttonContainer;
    public final AmaniButton cropButton;
    private long dirtyFlags;

    public SydeVioBinding(View root, View topBar, View previewContainer, PreviewView cameraPreview, LottieAnimationView captureAnimation,
                          View cardFrame, LottieAnimationView arrowAnimation, View backHintContainer, ImageView backHintImage,
                          View buttonContainer, AmaniButton cropButton) {
        super(null, root, 0);
        this.topBar = topBar;
        this.previewContainer = previewContainer;
        this.cameraPreview = cameraPreview;
        this.captureAnimation = captureAnimation;
        this.cardFrame = cardFrame;
        this.arrowAnimation = arrowAnimation;
        this.backHintContainer = backHintContainer;
        this.backHintImage = backHintImage;
        this.buttonContainer = buttonContainer;
        this.cropButton = cropButton;
    }

    /** The camera preview, as the capture animation's listener names it. */
    public PreviewView getPreviewView() {
        return cameraPreview;
    }

    /** The document frame over the preview, hidden while the guide animation plays. */
    public View getOverlay() {
        return cardFrame;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
