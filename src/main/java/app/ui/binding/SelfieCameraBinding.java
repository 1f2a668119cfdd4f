/*
 * Holds the views of a selfie capture screen for a concrete subclass: a camera view, an image
 * view, a title text and two layouts, each stored as passed.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meltenia.R;
import com.meltenia.screens.selfie.selfie_manual.SelfieCameraView;
import com.meltenia.widget.AmaniTextView;

public abstract class SelfieCameraBinding extends ViewDataBinding {
    public final SelfieCameraView cameraView;
    public final LinearLayout contentLayout;
    public final ImageView imageView;
    public final RelativeLayout overlayLayout;
    public final AmaniTextView titleText;
    public final RelativeLayout rootLayout;
    public final LinearLayout innerLayout;

    public SelfieCameraBinding(Object bindingComponent, View root, LinearLayout contentLayout, ImageView imageView,
                               AmaniTextView titleText, RelativeLayout overlayLayout, SelfieCameraView cameraView) {
        // Passes 0, as this binding carries no included binding field; nothing is null-checked.
        super(bindingComponent, root, 0);
        this.contentLayout = contentLayout;
        this.imageView = imageView;
        this.titleText = titleText;
        this.overlayLayout = overlayLayout;
        this.cameraView = cameraView;
        this.rootLayout = overlayLayout;
        this.innerLayout = contentLayout;
    }

    // Inflates the manual selfie camera screen (frag_slefie_capture) with its binding.
    public static SelfieCameraBinding inflate(LayoutInflater inflater, ViewGroup container, boolean attach) {
        SelfieCameraBinding binding = (SelfieCameraBinding) databinding.BindingInflater.inflate(inflater, R.layout.frag_slefie_capture, container);
        if (attach) {
            container.addView(binding.getRoot());
        }
        return binding;
    }
}
