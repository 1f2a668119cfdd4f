/*
 * The remote config's log level.
 */
package remoteconfig

object RemoteConfig {
    @JvmField
    val LEVEL: Int = android.util.Log.ERROR
}
