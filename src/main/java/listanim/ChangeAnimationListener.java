/*
 * Ends one side of a change animation (kind 0 the old view, 1 the new one): the view is put back
 * to rest and its holder no longer counts as animating.
 */
package listanim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class ChangeAnimationListener extends AnimatorListenerAdapter {
    private final ChangeAnimator animator;
    private final ChangeRecord record;
    private final ViewPropertyAnimator animation;
    private final View view;
    private final int kind;

    public ChangeAnimationListener(ChangeAnimator animator, ChangeRecord record, ViewPropertyAnimator animation, View view, int kind) {
        this.animator = animator;
        this.record = record;
        this.animation = animation;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.animation.setListener(null);
        view.setAlpha(1.0f);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
        animator.changeAnimations.remove(kind == 0 ? record.oldHolder : record.newHolder);
    }
}
