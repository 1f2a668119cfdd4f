/*
 * Three static ComposableLambda values with fixed keys; RowLayoutLambda reuses bodyLambda and footerLambda on
 * every call.
 */
package app.widget;

import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ComposableLambdaSet {

    public static final ComposableLambda headerLambda = ComposableLambdaKt.composableLambdaInstance(-1890779716, false, ImageRow.instance);
    public static final ComposableLambda bodyLambda = ComposableLambdaKt.composableLambdaInstance(-62299488, false, ToolbarRow.instance);
    public static final ComposableLambda footerLambda = ComposableLambdaKt.composableLambdaInstance(-673245239, false, BadgeRow.instance);

}
