/*
 * A callback run without arguments that gives back a value (Kotlin's Function0).
 */
package functions;

import kotlin.jvm.functions.Function0;

public interface Callback extends Function0<Object> {
}
