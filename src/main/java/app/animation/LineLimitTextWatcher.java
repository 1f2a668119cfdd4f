/*
 * Keeps a comment field within owner.maxLines and shows the content view only while the field
 * holds text.
 */
package app.animation;

import android.text.Editable;
import android.text.TextWatcher;

import app.ui.custom.BackAwareEditText;

public final class LineLimitTextWatcher implements TextWatcher {
    public final BackAwareEditText editText;
    public final CommentInputPanel owner;


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (this.editText.getLineCount() > this.owner.maxLines && editable != null) {
            // Deletes the character before the cursor, so with no selection the keystroke that
            // added a line is undone.
            editable.delete(this.editText.getSelectionEnd() - 1, this.editText.getSelectionStart());
        }

        CharSequence text = this.editText.getText();
        // Null text counts as empty; 0 is VISIBLE and 8 is GONE.
        if ((text != null ? text.length() : 0) > 0) {
            this.owner.getContentView().setVisibility(0);
        } else {
            this.owner.getContentView().setVisibility(8);
        }
    }

    public LineLimitTextWatcher(BackAwareEditText editText, CommentInputPanel owner) {
        this.editText = editText;
        this.owner = owner;
    }
}
