/*
 * Holds the views of a terms screen for a concrete subclass: a WebView, an agreement check box, an
 * accept button and two layouts, each reference stored as passed.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meltenia.widget.AmaniButton;

public abstract class WebViewTermsBinding extends ViewDataBinding {
    public final AmaniButton acceptButton;
    public final CheckBox agreeCheckBox;
    public final LinearLayout buttonLayout;
    public final RelativeLayout webContainer;
    public final WebView termsWebView;
    public final RelativeLayout rootLayout;
    public final LinearLayout innerLayout;

    public WebViewTermsBinding(Object bindingComponent, View root, CheckBox agreeCheckBox, AmaniButton acceptButton,
                               LinearLayout buttonLayout, RelativeLayout webContainer, WebView termsWebView) {
        // Passes 0, as no included binding field exists; nothing is checked for null.
        super(bindingComponent, root, 0);
        this.agreeCheckBox = agreeCheckBox;
        this.acceptButton = acceptButton;
        this.buttonLayout = buttonLayout;
        this.webContainer = webContainer;
        this.termsWebView = termsWebView;
        this.rootLayout = webContainer;
        this.innerLayout = buttonLayout;
    }
}
