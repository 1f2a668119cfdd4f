/*
 * A focus and metering request: the points to focus on (AF), to expose for (AE) and to balance
 * white on (AWB), and after how long the request is cancelled again (0: never).
 */
package app.imaging

import androidx.camera.core.MeteringPoint

class MeteringRequest(
    val afPoints: List<MeteringPoint>,
    val aePoints: List<MeteringPoint>,
    val awbPoints: List<MeteringPoint>,
    val autoCancelDurationMillis: Long
)
