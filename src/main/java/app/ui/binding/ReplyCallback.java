/*
 * Binding of the document capture step screen (layout fragment_capture_step): the camera texture,
 * the step's description, the upload button, the take-photo icon and the footer that holds them.
 * It binds no variables, so its state methods only track the dirty flag.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.meltenia.screens.document_capture.camera.AutoFitTextureView;
import com.meltenia.widget.AmaniButton;
import com.meltenia.widget.AmaniTextView;

public final class ReplyCallback extends ViewDataBinding {
    public final AutoFitTextureView textureView;
    public final AmaniTextView descriptionView;
    public final AmaniButton actionButton;
    public final ImageView icon;
    public final LinearLayout footer;
    private long dirtyFlags;

    public ReplyCallback(View root, AutoFitTextureView textureView, AmaniTextView descriptionView, AmaniButton actionButton,
                         ImageView icon, LinearLayout footer) {
        super(null, root, 0);
        this.textureView = textureView;
        this.descriptionView = descriptionView;
        this.actionButton = actionButton;
        this.icon = icon;
        this.footer = footer;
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
