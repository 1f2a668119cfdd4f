/*
 * A scanner with one pending result: l holds, under its own lock, whether a result waits (b),
 * the result (c_2) and the listener it goes to (d_2).
 */
package Q9

class i_2 {
    @JvmField
    val l = Pending()

    class Pending {
        @JvmField
        var b = false

        @JvmField
        var c_2: Any? = null

        @JvmField
        var d_2: Any? = null
    }
}
