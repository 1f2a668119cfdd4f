/*
 * Four static P0.c values, each wrapping a row or column singleton with its own fixed integer key
 * and false, shared by every caller.
 */
package app.widget;

public abstract class ComposableLambdaHolder {
    public static final P0.c lambdaOne = new P0.c(app.widget.LogoRow.INSTANCE, 385549927, false);
    public static final P0.c lambdaTwo = new P0.c(HeaderRow.instance, 1007035395, false);
    public static final P0.c lambdaThree = new P0.c(SpacedRow.instance, 31584504, false);
    public static final P0.c lambdaFour = new P0.c(MainColumn.instance, -1021516396, false);

}
