/*
 * Makes a barcode scanner's configuration, and the decoder of a configuration.
 */
package Bc

interface a_2 {
    fun createDecoderPair(): Any

    fun createConfig(): Da.o_2
}
