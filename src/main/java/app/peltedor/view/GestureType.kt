/*
 * What a touch sequence on a story page was taken for: a click, a double click, or a swipe in one
 * of four directions (the swipe forwarders read right/left as ordinals 2/3, up 4, down 5), or a
 * long press.
 */
package app.peltedor.view

enum class GestureType { Click, DoubleClick, SwipeRight, SwipeLeft, SwipeUp, SwipeDown, LongPress }
