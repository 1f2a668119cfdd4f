/*
 * A panel that keeps the window insets it was given and pads its content by them.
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
}
