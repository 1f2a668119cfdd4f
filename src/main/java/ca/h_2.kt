/*
 * The code's name for the tasks library's TaskCompletionSource (the completing side of a Task).
 */
package ca

typealias h_2 = com.google.android.gms.tasks.TaskCompletionSource<Any?>
