/*
 * The viewfinder drawn over a scanner's preview.
 */
package scannerview;

public interface FinderOverlay {
    void setupOverlay();

    void invalidate();
}
