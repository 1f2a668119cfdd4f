/*
 * Tells which way the head is turned from the depth of the face-mesh points: a turn brings one
 * cheek nearer the camera than the other, a tilt brings the nose bridge or the point under the
 * nose nearer. Smaller z is nearer. A head within both margins reads as straight; a missing
 * coordinate reads as no turn.
 */
package pose

import facemodel.FaceMetrics

object HeadDirection {
    /** Cheek depth difference of a clear sideways turn (about 15 degrees). */
    private const val TURN_MARGIN = 0.1f
    /** Nose depth difference of a clear nod. */
    private const val TILT_MARGIN = 0.03f

    private fun diff(near: Float?, far: Float?): Float =
        if (near == null || far == null) 0f else far - near

    fun isHeadLeft(face: FaceMetrics): Boolean = diff(face.rightZ, face.leftZ) > TURN_MARGIN

    fun isHeadRight(face: FaceMetrics): Boolean = diff(face.leftZ, face.rightZ) > TURN_MARGIN

    fun isHeadUp(face: FaceMetrics): Boolean = diff(face.bottomZ, face.topZ) > TILT_MARGIN

    fun isHeadDown(face: FaceMetrics): Boolean = diff(face.topZ, face.bottomZ) > TILT_MARGIN
}
