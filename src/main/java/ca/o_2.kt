/*
 * Play services' Task, under the name the hubs use.
 */
package ca

typealias o_2<T> = com.google.android.gms.tasks.Task<T>
