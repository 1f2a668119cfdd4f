/*
 * Maps the two layout orientations to the int values that LinearLayout.setOrientation expects.
 */
package app.ui.dialog;

public enum Orientation{
    HORIZONTAL(0),
    VERTICAL(1);

    public int value;

    Orientation(int value) {
        this.value = value;
    }
}
