/*
 * A timer task whose work depends on kind. Kind 0 clears the target NavigationScreen's
 * currentRouteDetails before calling its invalidate(), both on the main thread, and any other kind
 * invokes the target as a Function0.
 * A target of the wrong type throws ClassCastException on the timer thread.
 */
package app.auto;

import androidx.core.content.ContextCompat;
import kotlin.jvm.functions.Function0;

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
                // The timer's own thread: the screen is changed and redrawn on the main thread.
                ContextCompat.getMainExecutor(navigationScreen.getCarContext()).execute(() -> {
                    navigationScreen.setCurrentRouteDetails(null);
                    navigationScreen.invalidate();
                });
                break;
            default:
                ((Function0) this.target).invoke();
                break;
        }
    }
}
