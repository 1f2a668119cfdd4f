/*
 * A scanner's settings, made from its options.
 */
package S9

class r6_2(@JvmField val options: vc.c)
