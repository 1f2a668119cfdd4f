/*
 * An item a scanner finds, with the raw value it read.
 */
package u9

open class j_2(@JvmField val value: String?)
