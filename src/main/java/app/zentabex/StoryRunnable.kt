/*
 * Delayed steps of a group page, by kind: 0 the current story counts as viewed (it played for a
 * moment), 1 the page moves on to the next story (the current one could not be read).
 */
package app.zentabex

internal class StoryRunnable(private val page: ZentaBexView, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> page.peltedorItem?.let { page.onStoryViewed?.invoke(it) }
            else -> page.nextStory()
        }
    }
}
