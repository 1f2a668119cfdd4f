/*
 * Views of the basic-info step (basic_info_step) as the step holds them: the continue button, the
 * step text, the occupation input and the root layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.meltenia.widget.AmaniButton;
import com.meltenia.widget.AmaniTextView;

public abstract class BasicInfoBinding extends ViewDataBinding {
    public final AmaniButton continueButton;
    public final AmaniTextView basicInfoText;
    public final EditText occupationInput;
    public final RelativeLayout rootLayout;

    public BasicInfoBinding(Object bindingComponent, View root, AmaniButton continueButton, AmaniTextView basicInfoText, EditText occupationInput, RelativeLayout rootLayout) {
        super(bindingComponent, root, 0);
        this.continueButton = continueButton;
        this.basicInfoText = basicInfoText;
        this.occupationInput = occupationInput;
        this.rootLayout = rootLayout;
    }
}
