/*
 * Tells whether the barcode model is bundled with the app (thick) or comes from Play services
 * (thin).
 */
package Cc

object a_2 {
    @JvmStatic
    fun c(): Boolean = try {
        Class.forName("com.google.mlkit.vision.barcode.bundled.internal.ThickBarcodeScannerCreator")
        true
    } catch (e: ClassNotFoundException) {
        false
    }
}
