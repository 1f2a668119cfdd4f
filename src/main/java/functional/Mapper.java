/*
 * A one-argument mapping step, the form in which the BLE mappers are handed to Rx operators.
 */
package functional;

import io.reactivex.functions.Function;

public interface Mapper extends Function {
}
