/*
 * Holds the views of a screen with a Lottie animation, a primary and a secondary button, a status
 * text and two linear layouts, storing each reference as passed.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.meltenia.widget.AmaniButton;
import com.meltenia.widget.AmaniTextView;

public abstract class LottieButtonsBinding extends ViewDataBinding {
    public final LinearLayout bottomLayout;
    public final AmaniButton primaryButton;
    public final LottieAnimationView lottieAnimation;
    public final AmaniButton secondaryButton;
    public final AmaniTextView statusText;
    public final LinearLayout topLayout;
    public final LinearLayout innerLayout;

    public LottieButtonsBinding(Object bindingComponent, View root, LottieAnimationView lottieAnimation, LinearLayout topLayout,
                                   AmaniButton primaryButton, AmaniButton secondaryButton, LinearLayout bottomLayout, AmaniTextView statusText) {
        // Passes 0, matching the other bases with no included binding field. The parameter order
        // differs from the field order, so callers must pass arguments by position.
        super(bindingComponent, root, 0);
        this.lottieAnimation = lottieAnimation;
        this.topLayout = topLayout;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.bottomLayout = bottomLayout;
        this.statusText = statusText;
        this.innerLayout = bottomLayout;
    }
}
