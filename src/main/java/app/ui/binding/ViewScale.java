/*
 * Views of one row of the KYC rules list (fetched_rules_ui): the status label, the button container
 * it sits in, the spinner and the error label.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.meltenia.widget.AmaniLinearLayout;
import com.meltenia.widget.AmaniTextView;

public abstract class ViewScale extends ViewDataBinding {
    public final AmaniTextView buttonLabel;
    public final AmaniLinearLayout buttonContainer;
    public final ProgressBar progressBar;
    public final AmaniTextView errorLabel;
    public final AmaniLinearLayout rootLayout;

    public ViewScale(Object bindingComponent, View root, AmaniTextView buttonLabel, AmaniLinearLayout buttonContainer, ProgressBar progressBar, AmaniTextView errorLabel) {
        super(bindingComponent, root, 0);
        this.buttonLabel = buttonLabel;
        this.buttonContainer = buttonContainer;
        this.progressBar = progressBar;
        this.errorLabel = errorLabel;
        this.rootLayout = buttonContainer;
    }
}
