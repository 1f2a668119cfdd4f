/*
 * Makes subtitle parsers: whether a format is supported, its cue replacement behaviour, and the parser.
 */
package b3

interface i_2 {
    fun g(format: Z1.p_2): Boolean

    fun l(format: Z1.p_2): Int

    fun n(format: Z1.p_2): k
}
