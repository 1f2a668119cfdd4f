/*
 * Implements a click listener whose actionId picks the handler: 0 routes to dismiss, any other
 * value to retry.
 */
package app.animation;

import android.view.View;

public final class ClickAction implements View.OnClickListener {
    public final int actionId;
    /**
     * Shared instances, reusable across views since they keep no per-view state.
     */
    public static final ClickAction ACTION_DISMISS = new ClickAction(0);
    public static final ClickAction ACTION_RETRY = new ClickAction(1);

    public ClickAction(int actionId) {
        this.actionId = actionId;
    }

    private void handleDismissClick(View view) {
    }

    private void handleRetryClick(View view) {
    }

    @Override
    public final void onClick(View view) {
        if (this.actionId == 0) {
            handleDismissClick(view);
        } else {
            handleRetryClick(view);
        }
    }
}
