/*
 * Why the document capture could not take a frame yet: not started, no document found in it, or
 * the document blurred or glared.
 */
package app.error

enum class FrameIssue {
    NOT_STARTED,
    NOT_CROPPED,
    BlUR,
    GLARE
}
