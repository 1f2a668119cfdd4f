/*
 * The scale and offset a motion value is mapped through.
 */
package motion

interface MotionSpec {
    fun getScale(): Float

    fun getOffset(): Float
}
