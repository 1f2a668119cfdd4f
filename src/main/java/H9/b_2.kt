/*
 * Reports the local and remote versions of a dynamic module (0: none).
 */
package H9

interface b_2 {
    fun i(context: android.content.Context, moduleId: String): Int

    fun c(context: android.content.Context, moduleId: String, forceStaging: Boolean): Int
}
