/*
 * Concrete result binding. A static map pairs eleven view ids with indices 1 to 11. One dirty-flag
 * word, guarded by this object's monitor, is set by g before j runs, read by f and cleared by c.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meltenia.widget.AmaniButton;
import com.meltenia.widget.AmaniTextView;

public final class DocumentResultContentBinding extends DocumentResultBinding {
    public long dirtyFlags;
    public static final SparseIntArray viewIdToIndex;

    static {
        // View ids mapped to their binding index
        viewIdToIndex = new SparseIntArray();
        // 2131362448 gets index 1 here, as in TextFormContentBinding and EditFormContentBinding,
        // but other bindings map the same id to 2 or 3; each map belongs to its own class.
        viewIdToIndex.put(2131362448, 1);
        viewIdToIndex.put(2131362728, 2);
        viewIdToIndex.put(2131362194, 3);
        viewIdToIndex.put(2131362308, 4);
        viewIdToIndex.put(2131362248, 5);
        viewIdToIndex.put(2131362245, 6);
        viewIdToIndex.put(2131362231, 7);
        viewIdToIndex.put(2131362465, 8);
        viewIdToIndex.put(2131362310, 9);
        viewIdToIndex.put(2131362739, 10);
        viewIdToIndex.put(2131362079, 11);
    }

    public DocumentResultContentBinding(Object bindingComponent, View root, AmaniButton backButton, AmaniTextView titleText,
                                        ImageView leadingIcon, AmaniTextView subtitleText, ImageView trailingIcon,
                                        LinearLayout actionsLayout, RelativeLayout bodyLayout, AmaniTextView footerText,
                                        AmaniButton nextButton) {
        super(bindingComponent, root, backButton, titleText, leadingIcon, subtitleText, trailingIcon, actionsLayout, bodyLayout, footerText, nextButton);
    }

    @Override
    public final void c() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean f() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void g() {
        synchronized (this) {
            // Assigned, not OR-ed, so f returns true from here until the next c.
            this.dirtyFlags = 1L;
        }
        j();
    }

    @Override
    public final boolean l(Object variable) {
        // Returns true for any argument.
        return true;
    }
}
