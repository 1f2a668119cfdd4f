/*
 * The face-mesh coordinates the checks use (normalised to the frame, z relative to the face
 * centre): the right and left cheek, the nose bridge, the forehead top and the chin. A coordinate
 * is null when the mesh gave none.
 */
package facemodel

data class FaceMetrics(
    val rightX: Float?,
    val rightY: Float?,
    val rightZ: Float?,
    val leftX: Float?,
    val leftZ: Float?,
    val noseZ: Float?,
    val topY: Float?,
    val topZ: Float?,
    val bottomY: Float?,
    val bottomZ: Float?
)
