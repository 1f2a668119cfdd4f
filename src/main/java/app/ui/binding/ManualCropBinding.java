/*
 * Holds the views of a manual crop screen for a concrete subclass: a crop image view, a crop
 * button, a title text and two layouts, each stored as passed.
 */
package app.ui.binding;

import amani_ml.manual_cropper.CropImageView;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meltenia.widget.AmaniButton;
import com.meltenia.widget.AmaniTextView;

public abstract class ManualCropBinding extends ViewDataBinding {
    public final CropImageView cropView;
    public final CropImageView cropImageView;
    public final AmaniButton cropButton;
    public final LinearLayout contentLayout;
    public final RelativeLayout cropContainer;
    public final AmaniTextView titleText;
    public final RelativeLayout rootLayout;
    public final LinearLayout innerLayout;

    public ManualCropBinding(Object bindingComponent, View root, LinearLayout contentLayout, AmaniTextView titleText,
                             RelativeLayout cropContainer, CropImageView cropView, AmaniButton cropButton) {
        // Passes 0, as there is no included binding field. The parameter order differs from the
        // field order, so callers must pass arguments by position.
        super(bindingComponent, root, 0);
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.cropContainer = cropContainer;
        this.cropView = cropView;
        this.cropImageView = cropView;
        this.cropButton = cropButton;
        this.rootLayout = cropContainer;
        this.innerLayout = contentLayout;
    }
}
