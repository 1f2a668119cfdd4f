/*
 * Four static ComposableLambda values, each wrapping a row or column singleton with its own fixed integer key
 * and false, shared by every caller.
 */
package app.widget;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ComposableLambdaHolder {
    public static final ComposableLambda lambdaOne = ComposableLambdaKt.composableLambdaInstance(385549927, false, app.widget.LogoRow.instance);
    public static final ComposableLambda lambdaTwo = ComposableLambdaKt.composableLambdaInstance(1007035395, false, HeaderRow.instance);
    public static final ComposableLambda lambdaThree = ComposableLambdaKt.composableLambdaInstance(31584504, false, SpacedRow.instance);
    public static final ComposableLambda lambdaFour = ComposableLambdaKt.composableLambdaInstance(-1021516396, false, MainColumn.instance);

}
