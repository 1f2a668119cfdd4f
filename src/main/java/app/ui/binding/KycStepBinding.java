/*
 * Views of the physical contract step (fragment_physical_verification) as the step holds them: the
 * header, three numbered descriptions, the download and upload buttons and the root layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.meltenia.widget.AmaniButton;
import com.meltenia.widget.AmaniTextView;

/**
 * Holds the step's views as final fields, each set once in the constructor so callers can reach
 * them directly. It passes zero observable local fields to the base class and declares no binding
 * logic of its own, which is left to concrete subclasses.
 */
public abstract class KycStepBinding extends ViewDataBinding {
    public final AmaniButton downloadButton;
    public final AmaniTextView header;
    public final AmaniTextView num1;
    public final AmaniTextView num2;
    public final AmaniTextView num3;
    public final RelativeLayout root;
    public final AmaniTextView desc1;
    public final AmaniTextView desc2;
    public final AmaniTextView desc3;
    public final AmaniButton uploadButton;
    public final RelativeLayout rootLayout;

    public KycStepBinding(Object bindingComponent, View rootView, AmaniButton downloadButton, AmaniTextView header, AmaniTextView num1,
                          AmaniTextView num2, AmaniTextView num3, RelativeLayout root, AmaniTextView desc1, AmaniTextView desc2,
                          AmaniTextView desc3, AmaniButton uploadButton) {
        // The zero tells the base class that this binding tracks no observable local fields.
        super(bindingComponent, rootView, 0);
        this.downloadButton = downloadButton;
        this.header = header;
        this.num1 = num1;
        this.num2 = num2;
        this.num3 = num3;
        this.root = root;
        this.desc1 = desc1;
        this.desc2 = desc2;
        this.desc3 = desc3;
        this.uploadButton = uploadButton;
        // rootLayout is given the same RelativeLayout as root, so both names point to one view
        // object and a change made through either shows in the other.
        this.rootLayout = root;
    }
}
