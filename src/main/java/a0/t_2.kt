/*
 * The camera library's instance as the camera provider's setup names it (DispatchLambda kinds
 * 27-28): j is its initialization.
 */
package a0

interface t_2 {
    val j: Any?
}
