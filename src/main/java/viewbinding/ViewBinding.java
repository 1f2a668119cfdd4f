/*
 * A layout's bound views, seen through the root view.
 */
package viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
