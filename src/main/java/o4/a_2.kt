/*
 * Makes a new, empty object.
 */
package o4

interface a_2 {
    fun M(): Any?
}
