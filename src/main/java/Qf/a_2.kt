/*
 * The UTF-8 charset.
 */
package Qf

object a_2 {
    @JvmField
    val a: java.nio.charset.Charset = Charsets.UTF_8
}
