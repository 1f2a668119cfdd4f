/*
 * A library internal under the code's short name: a logging event to be encoded (b is the log
 * policy its encoding is made under), and, as the crash reporter's named list (the default kind of
 * TaskRunner), b is its name and c_2 the store it is written to.
 */
package sb

class c {
    @JvmField
    var b: Any? = null

    @JvmField
    var c_2: Any? = null
}
