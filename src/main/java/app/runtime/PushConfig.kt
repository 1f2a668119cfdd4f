/*
 * The push settings shared by the app: the app's ID with the push service.
 */
package app.runtime

class PushConfig {
    var appId: String? = null

    companion object {
        @JvmStatic
        val instance = PushConfig()
    }
}
