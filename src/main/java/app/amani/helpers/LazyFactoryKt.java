/*
 * Lazy values for Java callers: lazy makes one whose value the initializer gives on first use,
 * once, under a lock.
 */
package app.amani.helpers;

import core.LazyValue;
import kotlin.jvm.functions.Function0;

public final class LazyFactoryKt {
    private LazyFactoryKt() {
    }

    public static lang.LazyValue lazy(Function0<?> initializer) {
        LazyValue<?> value = new LazyValue<>(initializer);
        return value::getValue;
    }
}
