/*
 * Inflates the KYC layouts and makes their bindings: setContentView (and bind, which BaseActivity
 * calls before the screen's own setContentView) puts the layout into the activity; inflate makes
 * a fragment's layout. Each layout id maps to the binding of that layout, as the generated
 * binder mapper does; a layout without a binding gives null.
 */
package databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;


import app.ui.binding.ResultCardBinding;
import app.ui.binding.ToolBarBinding;
import app.ui.binding.ToolbarLinearLayoutBinding;

import com.meltenia.R;
import com.meltenia.widget.AmaniButton;
import com.meltenia.widget.AmaniTextView;

public class BindingInflater {
    public static Object setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        return binding(((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0), layoutId);
    }

    public static Object bind(Activity activity, int layoutId) {
        return setContentView(activity, layoutId);
    }

    public static ContentBinding inflate(LayoutInflater inflater, int layoutId, ViewGroup container) {
        return (ContentBinding) binding(inflater.inflate(layoutId, container, false), layoutId);
    }

    private static Object binding(View root, int layoutId) {
        if (layoutId == R.layout.toolbar_layout) {
            Toolbar toolbar = root.findViewById(R.id.toolbar);
            return new ToolbarLinearLayoutBinding(null, root, (LinearLayout) root, new ToolBarBinding(null, toolbar,
                    (ImageView) root.findViewById(R.id.iv_arrow), toolbar, (TextView) root.findViewById(R.id.toolbar_title)));
        }
        if (layoutId == R.layout.result_card) {
            return new ResultCardBinding(null, root, (AmaniTextView) root.findViewById(R.id.title_text),
                    (ImageView) root.findViewById(R.id.icon_image), (AmaniTextView) root.findViewById(R.id.message_text),
                    (AmaniTextView) root.findViewById(R.id.detail_text), (AmaniButton) root.findViewById(R.id.confirm_button),
                    (ConstraintLayout) root.findViewById(R.id.root_layout)) {
            };
        }
        return null;
    }
}
