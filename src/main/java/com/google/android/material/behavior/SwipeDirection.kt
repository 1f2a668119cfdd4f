/*
 * The behavior's swipe direction, read from its own package.
 */
package com.google.android.material.behavior

val SwipeDismissBehavior<*>.swipeDirection: Int
    get() = this.swipeDirection
