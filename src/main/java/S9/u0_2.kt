/*
 * The last drag of a swiped list: its translation (a) and whether it moved right (b).
 */
package S9

object u0_2 {
    @JvmField
    var a = 0f

    @JvmField
    var b = false
}
