/*
 * The layer view that reports its load with a duration (the link layer, SwitchLambda kinds 7/17).
 */
package layer

typealias NumericAnswerItem = app.animation.ComponentItem
