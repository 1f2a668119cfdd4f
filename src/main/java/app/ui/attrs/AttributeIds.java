/*
 * Keeps twelve integer attribute identifiers, in the order shown, in one public static array for
 * other code to read.
 */
package app.ui.attrs;

public abstract class AttributeIds {

    public static final int[] attributeIds = {
            16842948,
            16842987,
            16842993,
            2130969018,
            2130969019,
            2130969020,
            2130969021,
            2130969022,
            2130969161,
            2130969461,
            2130969522,
            2130969541
    };

}
