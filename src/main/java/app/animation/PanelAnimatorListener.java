/*
 * Implements one animator listener for several ImageItem panel animations, with mode choosing each
 * callback's behaviour. Modes 0 and 1 react only to cancellation, mode 2 only to start, mode 3
 * only to end, and other modes only to start.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.animation.DecelerateInterpolator;

public final class PanelAnimatorListener implements Animator.AnimatorListener {
    public final ImageItem owner;
    public final int mode;


    public PanelAnimatorListener(ImageItem owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (this.mode) {
            case 0:
            case 1:
                break;
            // Locks the panel for the animation; mode 1's cancel and PanelHideListener's end are
            // what restore it.
            case 2:
                this.owner.interactive = false;
                this.owner.getRightButton().setEnabled(false);
                this.owner.getLeftButton().setEnabled(false);
                break;
            case 3:
                break;
            // Disables only the left button; mode 3's end re-enables it.
            default:
                this.owner.getLeftButton().setEnabled(false);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (this.mode) {
            case 0:
            case 1:
            case 2:
                break;
            case 3:
                this.owner.getLeftButton().setEnabled(true);
                break;
            default:
                return;
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        switch (this.mode) {
            case 0:
                AnimatorSet animatorSet = new AnimatorSet();
                // Eases the image back to scale 1 on both axes from wherever the cancelled
                // animation left it.
                animatorSet.playTogether(new Animator[]{ObjectAnimator.ofFloat(this.owner.getImageView(), "scaleY", new float[]{this.owner.getImageView().getScaleY(), 1.0F}), ObjectAnimator.ofFloat(this.owner.getImageView(), "scaleX", new float[]{this.owner.getImageView().getScaleX(), 1.0F})});
                animatorSet.setInterpolator(new DecelerateInterpolator());
                // Duration grows with the leftover scale, (scaleX - 1) * 1000 / 0.5 ms, e.g.
                // scaleX 1.2 gives 400 ms.
                animatorSet.setDuration((long) ((this.owner.getImageView().getScaleX() - 1) * 1000 / 0.5D));
                animatorSet.start();
                return;

            case 1:
                Animator currentAnimator = this.owner.animator;
                if (currentAnimator != null) {
                    // Drops the current animator's listeners so none of their callbacks run after
                    // this reset.
                    currentAnimator.removeAllListeners();
                }

                this.owner.interactive = true;
                this.owner.getLeftButton().setEnabled(true);
                this.owner.getRightButton().setEnabled(true);
                return;
            default:
                return;
        }
    }


    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
