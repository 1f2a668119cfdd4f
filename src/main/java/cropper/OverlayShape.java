/*
 * The shape of the crop window that the crop overlay draws.
 */
package cropper;

public enum OverlayShape {
    RECTANGLE,
    OVAL
}
