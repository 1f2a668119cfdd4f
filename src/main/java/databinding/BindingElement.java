/*
 * A view of a bound layout that the binding keeps track of; ContentBinding.children lists them.
 */
package databinding;

import android.view.View;

public class BindingElement {
    public final View view;

    public BindingElement(View view) {
        this.view = view;
    }
}
