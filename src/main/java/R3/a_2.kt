/*
 * A window layout backend: b stops giving layout info to a consumer.
 */
package R3

interface a_2 {
    fun b(consumer: Q3.i_2)
}
