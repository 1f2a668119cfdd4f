/*
 * The hide-on-scroll behaviour's running animator, under the short name its animator listener
 * uses (the behaviour keeps it in a private field).
 */
package com.google.android.material.behavior

import android.view.ViewPropertyAnimator

private val currentAnimatorField = HideBottomViewOnScrollBehavior::class.java.getDeclaredField("currentAnimator").apply { isAccessible = true }

var HideBottomViewOnScrollBehavior<*>.c_2: ViewPropertyAnimator?
    get() = currentAnimatorField.get(this) as ViewPropertyAnimator?
    set(value) = currentAnimatorField.set(this, value)
