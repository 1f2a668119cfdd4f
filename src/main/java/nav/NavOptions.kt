/*
 * The options of one navigation: the destination to pop up to and the animations.
 */
package nav

data class NavOptions(
    val popUpToId: Int,
    val popUpToInclusive: Boolean,
    val enter: Int,
    val exit: Int,
    val popEnter: Int,
    val popExit: Int
)
