/*
 * Concrete binding of the tool_bar layout: binds no variables, so it only keeps a dirty flag that
 * invalidateAll sets and executeBindings clears.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public final class ToolBarBinding extends IncludedToolbarBinding {
    public long dirtyFlags;

    public ToolBarBinding(Object bindingComponent, View root, ImageView actionButton, Toolbar toolbar, TextView statusText) {
        super(bindingComponent, root, 0, actionButton, toolbar, statusText);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
