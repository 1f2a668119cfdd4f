/*
 * Ends one item's fade-in: the animator's listener is cleared, the item shown fully and taken out
 * of the animator's running additions.
 */
package recycler;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class FadeInListener extends AnimatorListenerAdapter {
    private final FadeItemAnimator owner;
    private final ItemHolder holder;
    private final View view;
    private final ViewPropertyAnimator animation;

    public FadeInListener(FadeItemAnimator owner, ItemHolder holder, View view, ViewPropertyAnimator animation) {
        this.owner = owner;
        this.holder = holder;
        this.view = view;
        this.animation = animation;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        view.setAlpha(1.0F);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        animation.setListener(null);
        owner.addAnimations.remove(holder);
    }
}
