/*
 * Holds the views of a result card for a concrete subclass: title, message and detail texts, an
 * icon, a confirm button and a ConstraintLayout, each reference stored as passed.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.meltenia.widget.AmaniButton;
import com.meltenia.widget.AmaniTextView;

public abstract class ResultCardBinding extends ViewDataBinding {
    public final AmaniButton confirmButton;
    public final ImageView iconImage;
    public final AmaniTextView messageText;
    public final AmaniTextView detailText;
    public final ConstraintLayout rootLayout;
    public final AmaniTextView titleText;

    public ResultCardBinding(Object bindingComponent, View root, AmaniTextView titleText, ImageView iconImage,
                             AmaniTextView messageText, AmaniTextView detailText, AmaniButton confirmButton,
                             ConstraintLayout rootLayout) {
        // Passes 0, as this binding has no included binding field. The parameter order differs
        // from the field order, so callers must pass arguments by position.
        super(bindingComponent, root, 0);
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.messageText = messageText;
        this.detailText = detailText;
        this.confirmButton = confirmButton;
        this.rootLayout = rootLayout;
    }
}
