/*
 * Binding of the KYC steps screen (toolbar_layout): the toolbar with its back arrow and status
 * text, above the fragment containers.
 */
package M4;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.meltenia.R;

public class ToolbarLayoutBinding {
    public final View root;
    public final ToolbarViews toolbarLayout;

    public ToolbarLayoutBinding(View root) {
        this.root = root;
        this.toolbarLayout = new ToolbarViews(root);
    }

    /** The views of the included toolbar. */
    public static class ToolbarViews {
        public final Toolbar toolbar;
        public final ImageView actionButton;
        public final TextView statusText;

        ToolbarViews(View root) {
            toolbar = root.findViewById(R.id.toolbar);
            actionButton = root.findViewById(R.id.iv_arrow);
            statusText = root.findViewById(R.id.toolbar_title);
        }
    }
}
