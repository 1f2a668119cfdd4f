/*
 * Finishes a panel hide when its animation ends: restores interactivity and both buttons, sets the
 * panel to GONE (8), shifts its translationY by translationOffset, and calls onPanelHidden last so
 * the owner sees the final state.
 */
package app.animation;

import android.animation.Animator;

public final class PanelHideListener implements Animator.AnimatorListener {
    public final ImageItem owner;
    public final float translationOffset;


    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.owner.interactive = true;
        this.owner.getLeftButton().setEnabled(true);
        this.owner.getRightButton().setEnabled(true);
        this.owner.getPanelView().setVisibility(8);
        this.owner.getPanelView().setTranslationY(this.owner.getPanelView().getTranslationY() + this.translationOffset);
        this.owner.onPanelHidden();
    }

    public PanelHideListener(ImageItem owner, float translationOffset) {
        this.owner = owner;
        this.translationOffset = translationOffset;
    }

}
