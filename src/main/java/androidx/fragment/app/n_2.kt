/*
 * What a fragment transition does: o is whether it pops (goes back).
 */
package androidx.fragment.app

class n_2(@JvmField val o: Boolean)
