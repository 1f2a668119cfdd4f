/*
 * What a touch sequence on a story page was taken for: the gesture binding's one enum.
 */
package app.story.ui

typealias GestureType = app.peltedor.view.GestureType
