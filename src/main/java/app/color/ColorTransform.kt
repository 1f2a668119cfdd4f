/*
 * The colour-space model under ColorSpaceTransform: the base of a transform between two RGB
 * spaces, the reference white (D50) and Bradford chromatic adaptation, and the 3x3 matrix helpers
 * (column-major, as the spaces' rgbToXyz matrices are).
 */
package app.color

import kotlin.math.abs

// The spaces are named as the subclass passes them: destination, source, the space the result is
// rendered in, and an optional precomputed matrix.
abstract class ColorTransform(
    destination: RgbModel,
    source: RgbModel,
    render: RgbModel,
    matrix: FloatArray?
) {
    // Converts one colour of the source space; the result is packed with its alpha.
    abstract fun convert(r: Float, g: Float, b: Float, a: Float): Long
}

enum class ChromaticAdaptation(val matrix: FloatArray) {
    DEFAULT(floatArrayOf(0.8951f, -0.7502f, 0.0389f, 0.2664f, 1.7135f, -0.0685f, -0.1614f, 0.0367f, 1.0296f))
}

val REFERENCE_WHITE_POINT = WhitePoint(0.34567f, 0.35850f)
val REFERENCE_WHITE_XYZ = REFERENCE_WHITE_POINT.toXyz()

fun sameIlluminant(a: WhitePoint, b: WhitePoint) = abs(a.x - b.x) < 1e-3f && abs(a.y - b.y) < 1e-3f

fun dot0(m: FloatArray, r: Float, g: Float, b: Float) = m[0] * r + m[3] * g + m[6] * b
fun dot1(m: FloatArray, r: Float, g: Float, b: Float) = m[1] * r + m[4] * g + m[7] * b
fun dot2(m: FloatArray, r: Float, g: Float, b: Float) = m[2] * r + m[5] * g + m[8] * b

fun multiply(lhs: FloatArray, rhs: FloatArray) = FloatArray(9) { i ->
    val row = i % 3
    val column = i - row
    lhs[row] * rhs[column] + lhs[row + 3] * rhs[column + 1] + lhs[row + 6] * rhs[column + 2]
}

// Multiplies a diagonal matrix (given by its three values) with a matrix.
fun scale(diagonal: FloatArray, m: FloatArray) = FloatArray(9) { i -> diagonal[i % 3] * m[i] }

fun invert(m: FloatArray): FloatArray {
    val a = m[0]; val b = m[1]; val c = m[2]
    val d = m[3]; val e = m[4]; val f = m[5]
    val g = m[6]; val h = m[7]; val i = m[8]
    val adjugate = floatArrayOf(
        e * i - f * h, c * h - b * i, b * f - c * e,
        f * g - d * i, a * i - c * g, c * d - a * f,
        d * h - e * g, b * g - a * h, a * e - b * d
    )
    val det = a * adjugate[0] + d * adjugate[1] + g * adjugate[2]
    return FloatArray(9) { adjugate[it] / det }
}

// The matrix that moves XYZ colours seen under one white to another, through the cone space
// of the given adaptation matrix.
fun adapt(matrix: FloatArray, sourceWhite: FloatArray, targetWhite: FloatArray): FloatArray {
    val source = multiply(matrix, sourceWhite.copyOf(9))
    val target = multiply(matrix, targetWhite.copyOf(9))
    return multiply(invert(matrix), scale(FloatArray(3) { target[it] / source[it] }, matrix))
}
