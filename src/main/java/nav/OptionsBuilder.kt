/*
 * Collects the options of a navigation: the animations and the destination to pop up to.
 */
package nav

class OptionsBuilder {
    val anim = Anim()
    var popUpToId = -1
    var popUpToInclusive = false

    fun build(): NavOptions =
        NavOptions(popUpToId, popUpToInclusive, anim.enter, anim.exit, anim.popEnter, anim.popExit)

    class Anim {
        var enter = -1
        var exit = -1
        var popEnter = -1
        var popExit = -1
    }
}
