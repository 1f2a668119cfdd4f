/*
 * The barcode formats a scanner looks for.
 */
package S9

class e6_2(@JvmField val formats: Int)
