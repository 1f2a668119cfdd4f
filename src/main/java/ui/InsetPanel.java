/*
 * A panel that keeps the window insets it was given and pads its content by them; refresh asks
 * for them again.
 */
package ui;

import android.content.Context;
import android.widget.FrameLayout;

public class InsetPanel extends FrameLayout {
    public int insetTop;
    public int insetBottom;
    public int insetLeft;

    public InsetPanel(Context context) {
        super(context);
    }

    public void applyInsets() {
        setPadding(insetLeft, insetTop, getPaddingRight(), insetBottom);
    }

    // Asks for the window insets again; they come back through the panel's insets listener.
    public void refresh() {
        requestApplyInsets();
    }
}
