/*
 * Holds the view references of a form screen for subclasses to use: two Lottie animation views,
 * two buttons, several text views and layouts, and an included toolbar binding. The constructor
 * only stores what it is handed; concrete subclasses supply the state methods.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.meltenia.widget.AmaniButton;
import com.meltenia.widget.AmaniTextView;

public abstract class LottieFormBinding extends ViewDataBinding {
    public final AmaniButton cancelButton;
    public final LinearLayout contentLayout;
    public final AmaniButton confirmButton;
    public final RelativeLayout footerLayout;
    public final AmaniTextView hintText;
    public final AmaniTextView infoText;
    public final LottieAnimationView lottieAnimation;
    public final LottieAnimationView lottieProgress;
    public final RelativeLayout bottomLayout;
    public final AmaniTextView statusText;
    /**
     * LottieFormContentBinding calls d, f, g and k on this field without a null check, so a null
     * here fails on first use.
     */
    public final IncludedToolbarBinding toolbarBinding;
    public final AmaniTextView subtitleText;
    public final AmaniTextView titleText;
    public final RelativeLayout rootLayout;
    public final RelativeLayout innerLayout;
    public final IncludedToolbarBinding includedToolbar;

    public LottieFormBinding(Object bindingComponent, View root, LottieAnimationView lottieAnimation, LinearLayout contentLayout,
                                LottieAnimationView lottieProgress, AmaniButton confirmButton, AmaniButton cancelButton,
                                AmaniTextView titleText, AmaniTextView subtitleText, RelativeLayout footerLayout, AmaniTextView hintText,
                                AmaniTextView infoText, RelativeLayout bottomLayout, AmaniTextView statusText,
                                IncludedToolbarBinding toolbarBinding) {
        // One local field: the included toolbar binding
        super(bindingComponent, root, 1);
        // No argument is checked; each reference is stored as passed. The parameter order differs
        // from the field declaration order, so callers must match parameters by position, not by
        // the order of the fields.
        this.lottieAnimation = lottieAnimation;
        this.contentLayout = contentLayout;
        this.lottieProgress = lottieProgress;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerLayout = footerLayout;
        this.hintText = hintText;
        this.infoText = infoText;
        this.bottomLayout = bottomLayout;
        this.statusText = statusText;
        this.toolbarBinding = toolbarBinding;
        this.rootLayout = footerLayout;
        this.innerLayout = bottomLayout;
        this.includedToolbar = toolbarBinding;
    }

    @Override
    public void setContainedBinding(ViewDataBinding included) {
        // Public so that the binder mapper can tie the included toolbar binding to this one.
        super.setContainedBinding(included);
    }
}
