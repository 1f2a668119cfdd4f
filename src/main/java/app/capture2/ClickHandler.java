/*
 * Click listener of the KYC result screens; kind 3 is the success screen's confirm button, which
 * ends the flow as back does there (the steps screen returns ON_SUCCESS with the customer); kind 6
 * is the push SDK's in-app web view's close button, which closes the activity showing it.
 */
package app.capture2;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

public class ClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 3) {
            ((Fragment) target).requireActivity().onBackPressed();
        } else if (kind == 6 && view.getContext() instanceof Activity) {
            ((Activity) view.getContext()).finish();
        }
    }
}
