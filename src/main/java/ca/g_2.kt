/*
 * A Play services task.
 */
package ca

typealias g_2 = com.google.android.gms.tasks.Task<Any?>
