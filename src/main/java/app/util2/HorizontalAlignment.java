/*
 * Three horizontal alignment choices, with no attached strings or behavior.
 */
package app.util2;

public enum HorizontalAlignment{
   LEFT_ALIGN, RIGHT_ALIGN, CENTER;
}
