/*
 * An image quiz layer that the viewer answered, as the SDK reports it: the quiz title, its
 * options, the right answer (if the quiz has one), the option picked (-1 when none) and the
 * layer's custom payload.
 */
package com.fentavio.peltedor

class StoryImageQuizComponent(
    id: String,
    val title: String?,
    val options: List<String>,
    val rightAnswerIndex: Int?,
    val selectedOptionIndex: Int,
    val customPayload: String?,
) : StoryComponent(id, "ImageQuiz")
