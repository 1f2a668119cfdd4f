/*
 * Hears a swipe on a story page: its direction, where the touch started and is now (kotlin.Pair
 * of x and y), and how far it went (px; NaN when the finger is lifted).
 */
package feed

interface SwipeCallback : (Any?, Any?, Any?, Any?) -> Any?
