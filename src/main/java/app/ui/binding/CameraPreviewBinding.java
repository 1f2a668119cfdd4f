/*
 * Holds references to a camera capture screen's views for a concrete subclass: a texture preview,
 * a still image, a hint text, a capture button and two layouts.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meltenia.screens.document_capture.camera.AutoFitTextureView;
import com.meltenia.widget.AmaniButton;
import com.meltenia.widget.AmaniTextView;

public abstract class CameraPreviewBinding extends ViewDataBinding {
    public final AutoFitTextureView cameraPreview;
    public final AmaniButton captureButton;
    public final AmaniTextView hintText;
    public final ImageView previewImage;
    public final RelativeLayout previewLayout;
    public final RelativeLayout overlayLayout;
    public final RelativeLayout rootLayout;
    public final RelativeLayout innerLayout;

    public CameraPreviewBinding(Object bindingComponent, View root, RelativeLayout previewLayout, ImageView previewImage,
                                   AutoFitTextureView cameraPreview, AmaniTextView hintText, RelativeLayout overlayLayout,
                                   AmaniButton captureButton) {
        // Passes 0 where the bases with an included toolbar pass 1, as this binding has no such
        // field. The references are stored unchecked.
        super(bindingComponent, root, 0);
        this.previewLayout = previewLayout;
        this.previewImage = previewImage;
        this.cameraPreview = cameraPreview;
        this.hintText = hintText;
        this.overlayLayout = overlayLayout;
        this.captureButton = captureButton;
        this.rootLayout = overlayLayout;
        this.innerLayout = previewLayout;
    }
}
