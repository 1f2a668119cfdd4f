/*
 * Concrete binding of the image capture screen (image_capture): the camera preview with the selfie
 * overlay, the two guide animations with their layouts, the capture button and image, and the root
 * and inner layouts. The layout reads no variables, so a rebind only clears the dirty flag that
 * invalidateAll raises.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.camera.view.PreviewView;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.meltenia.R;
import com.meltenia.screens.selfie.selfie_manual.SelfieCameraView;
import com.meltenia.widget.AmaniButton;

/**
 * It extends ViewDataBinding directly, so this class both holds the eleven views and implements
 * the rebind hooks.
 */
public final class ImageCaptureBinding extends ViewDataBinding {
    /**
     * The static block fills nine id to index pairs once, with indices from 3 to 14. Indices 6, 7
     * and 9 do not appear, and no index here belongs to innerLayout or rootLayout.
     */
    public static final SparseIntArray includeBindings = new SparseIntArray();

    static {
        // View ids mapped to their binding index
        includeBindings.put(R.id.previewView, 3);
        includeBindings.put(R.id.selfie_camera_view, 4);
        includeBindings.put(R.id.camera_layout, 5);
        includeBindings.put(R.id.capture_button, 8);
        includeBindings.put(R.id.guide_animation, 10);
        includeBindings.put(R.id.guide_layout, 11);
        includeBindings.put(R.id.arrow_animation, 12);
        includeBindings.put(R.id.arrow_layout, 13);
        includeBindings.put(R.id.capture_image, 14);
    }

    public final LinearLayout guideLayout;
    public final LottieAnimationView guideAnimation;
    public final LottieAnimationView arrowAnimation;
    public final RelativeLayout innerLayout;
    public final PreviewView previewView;
    public final AmaniButton captureButton;
    public final RelativeLayout rootLayout;
    public final LinearLayout arrowLayout;
    public final LinearLayout cameraLayout;
    public final ImageView captureImage;
    public final SelfieCameraView cameraView;
    /**
     * It holds 1 from invalidateAll until executeBindings resets it to 0. Every access in this
     * class holds the instance lock.
     */
    public long mDirtyFlags;

    /**
     * The views are stored in argument order. Several arguments share a type: three LinearLayout
     * (guide, arrow, camera), two RelativeLayout (inner, root) and two LottieAnimationView (guide,
     * arrow). A swap among them still compiles but binds the wrong view.
     */
    public ImageCaptureBinding(Object bindingComponent, View root, LinearLayout guideLayout,
                               LottieAnimationView guideAnimation, LottieAnimationView arrowAnimation,
                               RelativeLayout innerLayout, PreviewView previewView, AmaniButton captureButton,
                               RelativeLayout rootLayout, LinearLayout arrowLayout, LinearLayout cameraLayout,
                               ImageView captureImage, SelfieCameraView cameraView) {
        // Passing 0 registers no observable local fields, which is why onFieldChange has nothing
        // to react to.
        super(bindingComponent, root, 0);
        this.guideLayout = guideLayout;
        this.guideAnimation = guideAnimation;
        this.arrowAnimation = arrowAnimation;
        this.innerLayout = innerLayout;
        this.previewView = previewView;
        this.captureButton = captureButton;
        this.rootLayout = rootLayout;
        this.arrowLayout = arrowLayout;
        this.cameraLayout = cameraLayout;
        this.captureImage = captureImage;
        this.cameraView = cameraView;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The reset is the whole rebind, since no view depends on a bound value.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flag is raised before requestRebind so that the framework's pending check finds
            // work and calls executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // It always returns false, so no change ever leads to a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any variable id is answered with true, and nothing is assigned.
        return true;
    }
}
