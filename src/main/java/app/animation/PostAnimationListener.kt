/*
 * Chains button animations: when the observed animation ends, both buttons of the holder animate
 * together for 100 ms with a decelerating interpolator, using the same PropertyValuesHolder. A
 * TextSwitchListener built from ref, holder and callback is attached to that set, so the chain
 * continues when both buttons finish.
 */
package app.animation

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.animation.DecelerateInterpolator
import kotlin.jvm.internal.Ref

/**
 * Слушатель анимации: по её окончании одновременно анимирует обе кнопки холдера
 * @property holder холдер в котором находятся 2 кнопки
 * @property propertyHolder хранит в себе типы и значения для анимации
 * @property ref передаётся в слушатель следующей анимации
 * @property callback колбек, передаваемый в слушатель следующей анимации
 */
class PostAnimationListener(
    private val holder: ButtonHolder,
    private val propertyHolder: PropertyValuesHolder,
    private val ref: Ref.ObjectRef<*>,
    private val callback: Pair<*, *>
): Animator.AnimatorListener{
    override fun onAnimationRepeat(animation: Animator) {}

    /**
     * Each end of the observed animation builds and starts a fresh AnimatorSet.
     */
    override fun onAnimationEnd(animation: Animator) {
        val animatorSet = AnimatorSet()
        val animators = mutableListOf<Animator>()
        // The listener is attached before start so it sees the set's start and end.
        animatorSet.addListener(TextSwitchListener(ref, holder, callback))
        animators.addAll(listOf(
            ObjectAnimator.ofPropertyValuesHolder(holder.firstButton, propertyHolder).setDuration(100),
            ObjectAnimator.ofPropertyValuesHolder(holder.secondButton, propertyHolder).setDuration(100)
        ))
        // Both animators start together, so the set ends after about 100 ms.
        animatorSet.playTogether(animators)
        animatorSet.interpolator = DecelerateInterpolator()
        animatorSet.start()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}

}
