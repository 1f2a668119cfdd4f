/*
 * Hands a video renderer's frame events to its listener.
 */
package app.video

interface VideoFrameHandler {
    val listener: Any?
}
