/*
 * The layer view that reports its load with a duration or none (the comment layer, SwitchLambda
 * kinds 8/18).
 */
package layer

typealias IndexedAnswerItem = app.animation.ComponentItem
