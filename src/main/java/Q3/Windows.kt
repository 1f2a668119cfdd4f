/*
 * Window layout tracking as the layout-info listener removal names it (StoryLambda kind 23): the
 * tracker (b_2) with its backend (c), a consumer of layout info (i_2), the info (k).
 */
package Q3

class b_2(val c: Any)

fun interface i_2 {
    fun accept(info: k)
}

class k(val displayFeatures: List<Any>)
