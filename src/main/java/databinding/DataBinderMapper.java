/*
 * The binder mapper as this app's mapper is written: b and c are the library's two getDataBinder
 * forms (layout id and root view, or the roots of a merge layout), and i maps a layout's views into
 * binding slots (ViewDataBinding.mapBindings, with no binding component). The layouts bind no
 * variables, so the only binding id is BR._all (0).
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DataBinderMapper extends androidx.databinding.DataBinderMapper {
    public abstract ViewDataBinding b(int layoutId, View view);

    public abstract ViewDataBinding c(View[] views, int layoutId);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return b(layoutId, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return c(views, layoutId);
    }

    @Override
    public String convertBrIdToString(int id) {
        return id == 0 ? "_all" : null;
    }

    // includes is the including binding's ViewDataBinding.IncludedLayouts (a type only bindings may name).
    protected static Object[] i(View root, int numBindings, Object includes, SparseIntArray viewsWithIds) {
        return Slots.map(root, numBindings, includes, viewsWithIds);
    }

    private abstract static class Slots extends ViewDataBinding {
        private Slots() {
            super((Object) null, null, 0);
        }

        static Object[] map(View root, int numBindings, Object includes, SparseIntArray viewsWithIds) {
            return mapBindings(null, root, numBindings, (IncludedLayouts) includes, viewsWithIds);
        }
    }
}
