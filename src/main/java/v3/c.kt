/*
 * Receives a result code with its data.
 */
package v3

interface c<T> {
    fun j(code: Int, data: java.io.Serializable?)
}
