/*
 * The gesture a feed page's swipe was taken for, as the swipe forwarder names it.
 */
package app.peltedor.view

typealias StoryGesture = GestureType
