/*
 * Walks a sequence piece by piece between the strategy's separators, trimming each piece with
 * the splitter's trimmer (its payload); once the splitter's limit (its index) is down to one
 * piece, the rest of the sequence is the last piece.
 */
package Da

import app.media.rtsp.RtspHolder
import com.google.common.base.CharMatcher

class n_2(private val strategy: ac.c, private val splitter: RtspHolder, private val toSplit: CharSequence) :
    AbstractIterator<String>() {
    private var offset = 0
    private var limit = splitter.index

    override fun computeNext() {
        if (offset == -1) return done()
        var start = offset
        var end: Int
        val separator = if (limit == 1) -1 else strategy.a.indexIn(toSplit, offset)
        if (separator == -1) {
            end = toSplit.length
            offset = -1
        } else {
            end = separator
            offset = separator + 1
        }
        val trimmer = splitter.payload as CharMatcher
        while (start < end && trimmer.matches(toSplit[start])) start++
        while (end > start && trimmer.matches(toSplit[end - 1])) end--
        limit--
        setNext(toSplit.subSequence(start, end).toString())
    }
}
