/*
 * The Android SDK level the code runs on, read once by reflection; null off Android.
 */
package compat

object SdkVersionHolder {
    @JvmField
    val trySdkVersion: Int? = try {
        Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
    } catch (e: Throwable) {
        null
    }
}
