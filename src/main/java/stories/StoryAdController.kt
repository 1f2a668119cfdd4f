/*
 * The ad shown between stories: once its view has loaded, onAdReady is told how long it runs (ms).
 */
package stories

class StoryAdController(val onAdReady: (Int) -> Unit) {
    var adView: AdView? = null

    fun interface AdView {
        /** The ad's duration in ms, or null when it has none. */
        fun load(): Long?
    }
}
