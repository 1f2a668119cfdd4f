/*
 * How the crop view fits its image: scaled to fit inside the view, or left at its own size in the
 * centre.
 */
package cropper;

public enum ImageScaleType {
    FIT_CENTER,
    CENTER_INSIDE
}
