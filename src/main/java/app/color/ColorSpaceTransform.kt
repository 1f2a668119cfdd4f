/*
 * Converts colors between two RGB color spaces through one 3x3 matrix built in the constructor.
 * With matching white points, the matrix is the target's xyzToRgb times the source's rgbToXyz.
 * Otherwise each side that differs from the reference white point is chromatically adapted to it,
 * and intent 3 also scales by the ratio of source to target white XYZ. convert() linearizes each
 * channel, applies the matrix, re-encodes with the target transfer function and packs the result
 * with alpha.
 */
package app.color

import app.amani.helpers.ColorUtils

class ColorSpaceTransform : ColorTransform {
    val source: RgbModel
    val target: RgbModel
    val transform: FloatArray

    constructor(
        source: RgbModel,
        target: RgbModel,
        intent: Int
    ) : super(target, source, target, null) {
        this.source = source
        this.target = target
        val sourceWhitePoint = source.whitePoint
        val targetWhitePoint = target.whitePoint
        val sameWhitePoint = sameIlluminant(sourceWhitePoint, targetWhitePoint)
        var rgbToXyz = source.rgbToXyz
        var xyzToRgb = target.xyzToRgb

        if (sameWhitePoint) {
            this.transform = multiply(xyzToRgb, rgbToXyz)
        } else {
            val sourceWhiteXyz = sourceWhitePoint.toXyz()
            val targetWhiteXyz = targetWhitePoint.toXyz()
            val referenceWhitePoint = REFERENCE_WHITE_POINT
            val referenceWhiteXyz = REFERENCE_WHITE_XYZ
            val chromaticAdaptationMatrix = ChromaticAdaptation.DEFAULT.matrix

            // Adapt both sides to the reference white point when they differ from it.
            if (!sameIlluminant(sourceWhitePoint, referenceWhitePoint)) {
                // A copy of the reference white XYZ is passed, so the shared constant is never
                // handed to adapt directly.
                rgbToXyz = multiply(adapt(chromaticAdaptationMatrix, sourceWhiteXyz, referenceWhiteXyz.copyOf(3)), rgbToXyz)
            }

            if (!sameIlluminant(targetWhitePoint, referenceWhitePoint)) {
                // The target side is adapted in the RGB-to-XYZ direction and then inverted to get
                // its XYZ-to-RGB matrix.
                xyzToRgb = invert(multiply(adapt(chromaticAdaptationMatrix, targetWhiteXyz, referenceWhiteXyz.copyOf(3)), target.rgbToXyz))
            }

            this.transform = multiply(
                xyzToRgb,
                if (intent == 3) {
                    // Each XYZ component is scaled by the source-to-target white ratio; a source X
                    // of 0.96 over a target X of 0.95 gives about 1.0105.
                    scale(
                        floatArrayOf(
                            sourceWhiteXyz[0] / targetWhiteXyz[0],
                            sourceWhiteXyz[1] / targetWhiteXyz[1],
                            sourceWhiteXyz[2] / targetWhiteXyz[2]
                        ),
                        rgbToXyz
                    )
                } else {
                    rgbToXyz
                }
            )
        }
    }

    override fun convert(r: Float, g: Float, b: Float, a: Float): Long {
        // Only r, g and b pass through the transfer functions; alpha goes to pack unchanged.
        val linearR = source.toLinear.apply(r.toDouble()).toFloat()
        val linearG = source.toLinear.apply(g.toDouble()).toFloat()
        val linearB = source.toLinear.apply(b.toDouble()).toFloat()

        // These results are still linear values in the target space; encoding happens only when
        // packing.
        val r2 = dot0(transform, linearR, linearG, linearB)
        val g2 = dot1(transform, linearR, linearG, linearB)
        val b2 = dot2(transform, linearR, linearG, linearB)

        return ColorUtils.pack(
            target.toEncoded.apply(r2.toDouble()).toFloat(),
            target.toEncoded.apply(g2.toDouble()).toFloat(),
            target.toEncoded.apply(b2.toDouble()).toFloat(),
            a,
            target
        )
    }
}
