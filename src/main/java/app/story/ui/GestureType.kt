/*
 * What a touch sequence on a story page was taken for: a click, a double click, or a swipe right,
 * left, up or down.
 */
package app.story.ui

enum class GestureType { Click, DoubleClick, SwipeRight, SwipeLeft, SwipeUp, SwipeDown }
