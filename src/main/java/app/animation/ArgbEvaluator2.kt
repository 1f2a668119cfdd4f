/*
 * Interpolates packed ARGB colours channel by channel: the platform's ArgbEvaluator.
 */
package app.animation

typealias ArgbEvaluator2 = android.animation.ArgbEvaluator
