/*
 * A timer task whose work depends on kind. Kind 0 clears the target NavigationScreen's
 * currentRouteDetails before calling its c(), and any other kind invokes the target as a Callback.
 * A target of the wrong type throws ClassCastException on the timer thread.
 */
package app.auto;

import functions.Callback;

import java.util.TimerTask;

public final class DeferredTask extends TimerTask {
    public final int kind;
    public final Object target;

    public DeferredTask(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                NavigationScreen navigationScreen = (NavigationScreen) this.target;
                navigationScreen.currentRouteDetails = null;
                navigationScreen.c();
                break;
            default:
                ((Callback) this.target).invoke();
                break;
        }
    }
}
