/*
 * A scanner's configuration as it is handed on: the options (a), the decoder's parser (c) and
 * its context (d_2).
 */
package Da

class o_2(@JvmField val a: sb.c, private val kind: Int) {
    @JvmField
    var c: Any? = null

    @JvmField
    var d_2: Any? = null
}
