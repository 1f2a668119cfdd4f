/*
 * The settings of a swipe drag: the pointer followed (a), the translation the drag stops at (b)
 * and whether the list is dragged to the left (c, the other way is damped).
 */
package S9

object v0_2 {
    @JvmField
    var a = 0

    @JvmField
    var b = 0f

    @JvmField
    var c = false
}
