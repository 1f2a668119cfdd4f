/*
 * Options under construction (kind 19: a scanner's), with the formats they are for (b).
 */
package vc

class c(private val kind: Int) {
    @JvmField
    var b: Any? = null
}
