/*
 * The quiz layer view of a story, as the quiz's answer listener names it.
 */
package app.animation

typealias DescriptionItem = QuizLayerView
