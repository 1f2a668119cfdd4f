/*
 * What the face checks report: the four head directions a pose step asks for, and the verdicts of
 * the position and straightness checks that the selfie screen turns into hints.
 */
package facemodel

enum class PoseStatus {
    LEFT,
    RIGHT,
    DOWN,
    UP,
    FACE_TOO_CLOSE,
    FACE_TOO_FAR,
    FACE_NOT_INSIDE,
    FACE_NOT_STRAIGHT,
    FACE_AVAILABLE_FOR_AUTO_SELFIE,
    FACE_AVAILABLE_FOR_POSE_ESTIMATION,
    NOT_FOUND
}
