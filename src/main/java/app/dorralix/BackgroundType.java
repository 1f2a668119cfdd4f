/*
 * Three background kinds, with no string values or serializer attached.
 */
package app.dorralix;

public enum BackgroundType {
    Color,
    Gradient,
    ImageUrl
}
