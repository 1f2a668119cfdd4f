/*
 * Which auto capture the document screen runs: not chosen yet, the template's feature matcher
 * (DEFAULT) or the generic object detector (GENERIC).
 */
package app.sydevio

enum class AutoCaptureType {
    IDLE,
    DEFAULT,
    GENERIC
}
