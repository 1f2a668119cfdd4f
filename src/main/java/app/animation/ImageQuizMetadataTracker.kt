/*
 * Tracks which items of a story are active at a playback position and builds a 100-slot timeline
 * of the timed items. setMetadata resets state, keeps the non-null items and reports the items
 * active at position 0. buildPartSegments computes the timeline once after each setMetadata and
 * then refreshes the active set. Both lateinit callbacks must be assigned before these methods can
 * invoke them.
 */
package app.animation

import android.content.Context
import app.dorralix.CartContext
import app.dorralix.Story2
import kotlin.math.min

internal class ImageQuizMetadataTracker(context: Context) {

    var items: List<CartContext>? = null

    var previousItems: ArrayList<CartContext> = arrayListOf()

    lateinit var onMetadataUpdated: (List<CartContext>, List<CartContext>) -> Any?

    private var partsBuilt = false

    fun setMetadata(story: Story2) {
        partsBuilt = false
        previousItems = arrayListOf()
        items = null

        val storyItems = story.pages?.items
        // An empty or all-null page list returns right after the reset, with no change reported.
        if (storyItems.isNullOrEmpty() || storyItems.all { it == null }) {
            return
        }

        items = story.pages?.items?.filterNotNull()

        updateActiveItems(0)
    }

    fun getPositionFor(id: String): Float {
        // indexOfFirst yields -1 when no id matches, and the next line maps that to 0; a null
        // items list also gives 0.
        val position = (items?.indexOfFirst { it.id == id } ?: 0).toFloat()

        return if (position != -1f) position else 0f
    }

    /**
     * An item is active strictly between its bounds: with start 1000 and end 5000 it is active at
     * 3000 but not at 1000 or 5000. A missing bound counts as open.
     */
    fun updateActiveItems(position: Long) {
        val newActiveItems = arrayListOf<CartContext>()

        if (items != null) {
            items?.forEach { item ->
                if ((item.startTime
                        ?: Long.MIN_VALUE) < position && (item.endTime
                        ?: Long.MAX_VALUE) > position
                ) {
                    newActiveItems.add(item)
                }
            }
        }

        // Items are compared by equality, so only items that entered or left the active set are
        // reported.
        val deletedItems = previousItems.filter { it !in newActiveItems }
        val addedItems = newActiveItems.filter { it !in previousItems }
        previousItems = newActiveItems

        if (addedItems.isNotEmpty() || deletedItems.isNotEmpty()) {
            onMetadataUpdated.invoke(addedItems, deletedItems)
        }
    }

    private val MAX_X_STICKER_WIDTH = 100
    private val MAX_X_STICKER_WIDTH_INT = MAX_X_STICKER_WIDTH - 1

    lateinit var onMetadataPartsReady: (List<Pair<Int, Float>>) -> Any?

    fun buildPartSegments(position: Long, duration: Long) {

        // partsBuilt stays true until setMetadata clears it, so the timeline is emitted once per
        // story.
        if (!partsBuilt && items != null) {
            // Marks the slots covered by timed items, then groups runs of equal slots
            // into pairs of (slot value, end fraction of the run).
            val parts = ArrayList<Int>(MAX_X_STICKER_WIDTH)

            for (index in 0 until MAX_X_STICKER_WIDTH) {
                parts.add(index, 0)
            }

            items?.forEach { item ->
                if (item.startTime != null && item.endTime != null) {
                    // Maps a time to a slot: with duration 20000, a start of 5000 gives 5000 * 100
                    // / 20000 = 25. A duration of 0 throws ArithmeticException.
                    var xStartPos = (item.startTime!! * MAX_X_STICKER_WIDTH / duration).toInt()

                    var xEndPos = (item.endTime!! * MAX_X_STICKER_WIDTH / duration).toInt()

                    // Clamps to slot 99 and makes the end exclusive. An end of 10000 out of 20000
                    // gives 51, so slots 25 to 50 are marked.
                    xEndPos = min(MAX_X_STICKER_WIDTH_INT, xEndPos) + 1

                    if (xStartPos < xEndPos) {
                        while (xStartPos < xEndPos) {
                            parts[xStartPos++] = 1
                        }
                    }
                }
            }

            val stickerParts = ArrayList<Pair<Int, Float>>()

            var start = 0f
            var part: List<Int> = parts

            // Takes the leading run of equal values each pass. With slots 0 to 24 at 0, 25 to 50
            // at 1 and the rest at 0, it emits (0, 0.25), (1, 0.51), (0, 1.0).
            while (part.size > 0) {

                val segment = part.takeWhile { it == part[0] }

                stickerParts.add(
                    Pair(
                        segment[0],
                        start + segment.size / MAX_X_STICKER_WIDTH.toFloat()
                    )
                )

                start += segment.size / MAX_X_STICKER_WIDTH.toFloat()

                var startItem = false

                // Drops only the leading run just measured and keeps everything from the first
                // differing value on, including later values equal to part[0].
                part = part.mapNotNull {
                    if (startItem) {
                        it
                    } else if (it == part[0]) {
                        null
                    } else {
                        startItem = true
                        it
                    }
                }

            }

            onMetadataPartsReady.invoke(stickerParts)

            partsBuilt = true
        }

        // Runs on every call, even after the timeline has been built.
        updateActiveItems(position)
    }

}
