/*
 * A captured one-argument callback: Kotlin's function type, as the BLE plugin's lambdas are.
 */
package callbacks;

import kotlin.jvm.functions.Function1;

public interface ActionCallback extends Function1 {
}
