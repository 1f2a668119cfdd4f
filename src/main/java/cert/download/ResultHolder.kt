/*
 * Holds the result of a piece of work once it is known.
 */
package cert.download

class ResultHolder {
    @JvmField
    var value: Any? = null
}
