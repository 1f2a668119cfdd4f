/*
 * A scan result: the item found (b).
 */
package J1

class f(@JvmField val b: Any?)
