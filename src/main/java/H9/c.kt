/*
 * Chooses between the local and the remote version of a dynamic module.
 */
package H9

interface c {
    fun x(context: android.content.Context, moduleId: String, versions: b_2): C2.l_2
}
