/*
 * What a touch sequence on a story page was taken for: a click, a double click, or a swipe in one
 * of four directions, or a long press.
 */
package app.peltedor.view

enum class GestureType { Click, DoubleClick, SwipeRight, SwipeLeft, SwipeDown, SwipeUp, LongPress }
