/*
 * A layer of a story that the viewer acted on (button, poll, quiz, ...) as the SDK reports it:
 * the layer's id and its type name. Interactive layers extend it with their answer data.
 */
package com.fentavio.peltedor

open class StoryComponent(
    val id: String,
    val type: String,
)
