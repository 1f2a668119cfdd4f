/*
 * Tears down a CommentInputPanel when its closing animation ends: detaches the input root, hides
 * editor and dim views, optionally clears the text and shifts the editor back, drops both
 * animators, resets the icon and content width, then posts FocusRunnable mode 1 on the owner's
 * lazily held Handler 100 ms later.
 */
package app.animation;

import androidx.core.content.ContextCompat;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public final class CloseAnimatorListener implements Animator.AnimatorListener {
    public final CommentInputPanel owner;
    public final float translationDelta;
    public final boolean clearText;


    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        ViewGroup parent = this.owner.getParentContainer();
        // A null parent means there is nothing to detach.
        if (parent != null) {
            parent.removeView(this.owner.getInputRoot());
        }

        this.owner.showing = false;
        // 4 is INVISIBLE, so both views keep their layout space.
        this.owner.getEditorContainer().setVisibility(4);
        this.owner.getDimView().setVisibility(4);
        if (this.clearText) {
            this.owner.getEditText().setText("");
            View editorContainer = this.owner.getEditorContainer();
            editorContainer.setTranslationY(editorContainer.getTranslationY() - this.translationDelta);
        }

        // Each animator is cancelled and then nulled, so the panel keeps no reference to either
        // after closing.
        AnimatorSet showAnimator = this.owner.showAnimator;
        if (showAnimator != null) {
            showAnimator.cancel();
        }

        AnimatorSet hideAnimator = this.owner.hideAnimator;
        if (hideAnimator != null) {
            hideAnimator.cancel();
        }

        CommentInputPanel panel = this.owner;
        panel.showAnimator = null;
        panel.hideAnimator = null;
        ImageView iconView = this.owner.getIconView();
        iconView.setRotation(0.0F);
        iconView.setImageDrawable(ContextCompat.getDrawable(this.owner.getContext(), 2131231067));
        View contentView = this.owner.getContentView();
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // -1 is MATCH_PARENT; requestLayout applies the new width.
        layoutParams.width = -1;
        contentView.requestLayout();
        ((Handler) this.owner.handler.getValue()).postDelayed(new FocusRunnable(this.owner, 1), 100L);
    }

    public CloseAnimatorListener(CommentInputPanel owner, boolean clearText, float translationDelta) {
        this.owner = owner;
        this.clearText = clearText;
        this.translationDelta = translationDelta;
    }
}
