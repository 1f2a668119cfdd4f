/*
 * Writes a decoded resource to a file, with the strategy it encodes by.
 */
package S7

interface m_2<T> {
    fun k(options: j_2): c

    fun o(data: T, file: java.io.File, options: j_2): Boolean
}
