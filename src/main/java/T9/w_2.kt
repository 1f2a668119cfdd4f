/*
 * Makes an already completed task.
 */
package T9

object w_2 {
    @JvmStatic
    fun <T> e(result: T): com.google.android.gms.tasks.Task<T> = com.google.android.gms.tasks.Tasks.forResult(result)
}
