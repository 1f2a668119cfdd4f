/*
 * What was read from a passport chip: the verdicts of the checks run on it, the holder's portrait
 * and the encoded face image it came from.
 */
package app.passport

import android.graphics.Bitmap
import org.jmrtd.VerificationStatus

class Passport(val verificationStatus: VerificationStatus?, val portrait: Bitmap?, val faceData: FaceData?) {
    class FaceData(val image: ByteArray)
}
