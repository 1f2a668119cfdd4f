/*
 * The password-toggle end icon: its watcher keeps the icon's checked state (text shown) as the
 * field's text changes.
 */
package textfields;

import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;
import android.widget.EditText;

public final class PasswordToggleDelegate {
    public final TextWatcher watcher;

    public PasswordToggleDelegate(EditText field, CompoundButton icon) {
        // The watcher captures the field and the icon, and acts only on fields it has been added
        // to as a TextWatcher.
        this.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The icon is checked while the text is shown. Any transformation method other
                // than PasswordTransformationMethod, including null (instanceof is false), counts
                // as shown, so each edit re-syncs the icon.
                icon.setChecked(!(field.getTransformationMethod() instanceof PasswordTransformationMethod));
            }
        };
    }
}
