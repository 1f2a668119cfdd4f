/*
 * Holds the views of a document result screen for a concrete subclass: two buttons, title,
 * subtitle and footer texts, two image views and two layouts, each reference stored as passed.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meltenia.widget.AmaniButton;
import com.meltenia.widget.AmaniTextView;

public abstract class DocumentResultBinding extends ViewDataBinding {
    public final AmaniButton backButton;
    public final LinearLayout actionsLayout;
    public final RelativeLayout bodyLayout;
    public final AmaniTextView footerText;
    public final ImageView leadingIcon;
    public final AmaniButton nextButton;
    public final AmaniTextView subtitleText;
    public final AmaniTextView titleText;
    public final ImageView trailingIcon;
    public final RelativeLayout rootLayout;

    public DocumentResultBinding(Object bindingComponent, View root, AmaniButton backButton, AmaniTextView titleText,
                                 ImageView leadingIcon, AmaniTextView subtitleText, ImageView trailingIcon,
                                 LinearLayout actionsLayout, RelativeLayout bodyLayout, AmaniTextView footerText,
                                 AmaniButton nextButton) {
        // Passes 0, matching the bases with no included binding field. Nothing is null-checked, so
        // a missing view surfaces only when a caller uses the field.
        super(bindingComponent, root, 0);
        this.backButton = backButton;
        this.titleText = titleText;
        this.leadingIcon = leadingIcon;
        this.subtitleText = subtitleText;
        this.trailingIcon = trailingIcon;
        this.actionsLayout = actionsLayout;
        this.bodyLayout = bodyLayout;
        this.footerText = footerText;
        this.nextButton = nextButton;
        this.rootLayout = bodyLayout;
    }
}
