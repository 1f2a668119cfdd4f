/*
 * Three static P0.c values with fixed keys; RowLayoutLambda reuses bodyLambda and footerLambda on
 * every call.
 */
package app.widget;

public abstract class ComposableLambdaSet {

    public static final P0.c headerLambda = new P0.c(ImageRow.instance, -1890779716, false);
    public static final P0.c bodyLambda = new P0.c(ToolbarRow.instance, -62299488, false);
    public static final P0.c footerLambda = new P0.c(BadgeRow.instance, -673245239, false);

}
