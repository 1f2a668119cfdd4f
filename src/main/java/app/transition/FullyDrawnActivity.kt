/*
 * A screen told when its enter transition has finished (it then counts as fully drawn).
 */
package app.transition

interface FullyDrawnActivity {
    fun onTransitionFinished()
}
