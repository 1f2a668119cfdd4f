/*
 * The end icon of a dropdown text field: its checked state follows the popup.
 */
package textfield;

import com.google.android.material.internal.CheckableImageButton;

public final class DropdownDelegate {
    public final CheckableImageButton endIcon;
    public boolean popupShowing;

    public DropdownDelegate(CheckableImageButton endIcon) {
        this.endIcon = endIcon;
    }

    public void setEndIconChecked(boolean checked) {
        endIcon.setChecked(checked);
    }
}
