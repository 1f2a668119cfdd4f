/*
 * Argument checks of the schedulers (Rx's ObjectHelper).
 */
package checks;

import io.reactivex.internal.functions.ObjectHelper;

public final class Checks {
    public static <T> T requireNonNull(T value, String message) {
        return ObjectHelper.requireNonNull(value, message);
    }
}
