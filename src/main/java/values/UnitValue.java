/*
 * The value of a call that gives back nothing: Kotlin's Unit.
 */
package values;

import kotlin.Unit;

public final class UnitValue {
    public static final Unit INSTANCE = Unit.INSTANCE;

    private UnitValue() {
    }
}
