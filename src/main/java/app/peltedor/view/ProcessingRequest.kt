/*
 * The gesture a touch sequence was taken for, as the gesture tasks name it.
 */
package app.peltedor.view

typealias ProcessingRequest = GestureType
