/*
 * A car-app callback picked by kind; as the owner of a floor-lookup holder (kind 9) nothing
 * reads it yet.
 */
package androidx.car.app

class a_2(@JvmField val kind: Int)
