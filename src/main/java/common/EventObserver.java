/*
 * Shows a screen's request state: with kind 1 the observed value is the loading flag, and the
 * owner shows its loading dialog while it is true and dismisses it when it turns false.
 */
package common;

import androidx.lifecycle.Observer;

import app.ui.dialog.BaseFragment;
import app.ui.dialog.Orientation;

import com.meltenia.R;

public final class EventObserver implements Observer<Boolean> {
    public final BaseFragment owner;
    public final int kind;

    public EventObserver(BaseFragment owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChanged(Boolean loading) {
        if (kind != 1) return;
        if (Boolean.TRUE.equals(loading)) {
            owner.showLoading(owner.getString(R.string.please_wait), Orientation.VERTICAL);
        } else {
            owner.dismissLoading();
        }
    }
}
