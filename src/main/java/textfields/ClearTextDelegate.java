/*
 * The clear-text end icon: its watcher shows the icon while the field has text.
 */
package textfields;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

public final class ClearTextDelegate {
    public final TextWatcher watcher;

    public ClearTextDelegate(View icon) {
        // Only afterTextChanged acts, so the icon is updated once per edit, after the text has
        // changed.
        this.watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // GONE, not INVISIBLE, so the hidden icon takes no space. Deleting the last
                // character hides it, and typing one character shows it.
                icon.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        };
    }
}
