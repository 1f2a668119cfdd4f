/*
 * Hides the given view by setting it to GONE when run; every op value, listed or not, has this
 * same effect.
 */
package app.zentabex

class HideViewRunnable(
    val view: android.view.View,
    val op: Int
) : Runnable {
    override fun run() {
        when (op) {
            0 -> {
                view.setVisibility(android.view.View.GONE)
            }
            1 -> {
                view.setVisibility(android.view.View.GONE)
            }
            2 -> {
                view.setVisibility(android.view.View.GONE)
            }
            3 -> {
                view.setVisibility(android.view.View.GONE)
            }
            else -> {
                view.setVisibility(android.view.View.GONE)
            }
        }
    }

}
