/*
 * A logging event to be encoded; b is the log policy its encoding is made under.
 */
package sb

class c {
    @JvmField
    var b: Any? = null
}
