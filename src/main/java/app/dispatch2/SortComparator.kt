/*
 * Orders several unrelated kinds of values with one Comparator, choosing the rule by the type code
 * given at construction. Each branch casts both arguments to its expected class, so mixing kinds
 * or using the wrong code throws ClassCastException. Branch 10 is the exception: it reports
 * failures and treats the pair as equal. Codes above 15 and negative codes fall through to the
 * last branch.
 */
package app.dispatch2

import app.indexing.IndexedEntry
import app.priority.PrioritizedItem
import app.dorralix.DaldeLia2
import app.ranking.RankedEntry
import app.ratelimit.CustomEvent
import app.ratelimit.HttpEvent
import app.ratelimit.ViewState
import app.runtime.TimedEntry
import android.util.Size
import android.view.View
import com.pelteno.insider.Insider
import com.pelteno.insider.i1_2
import datamanager.model.customer.Rule
import java.io.File
import java.util.Comparator
import androidx.core.view.ViewCompat
import x3.l_2
import x3.s_2

class SortComparator(private val type: Int) : Comparator<Any> {
    override fun compare(daldeLia: Any?, daldeLia1: Any?): Int {
        when (type) {
            0 -> return compareValues((daldeLia as DaldeLia2).order, (daldeLia1 as DaldeLia2).order)

            1 -> return (((daldeLia as Rule).sortOrder)
                .compareTo((daldeLia1 as Rule).sortOrder))

            2 -> return compareValues((daldeLia as RankedEntry).key, (daldeLia1 as RankedEntry).key)
            3 -> {
                val chapter1 = daldeLia as PrioritizedItem
                val chapter2 = daldeLia1 as PrioritizedItem

                return chapter1.priority.compareTo(chapter2.priority)
            }

            4 -> {
                // The arguments are swapped so the most recently modified file sorts first.
                // Branches 5 to 7 use the same swap to put higher counts first.
                val res = compareValues((daldeLia1 as File).lastModified(), (daldeLia as File).lastModified())
                return (res)
            }

            5 -> return compareValues((daldeLia1 as CustomEvent).count.get(), (daldeLia as CustomEvent).count.get())

            6 -> return compareValues((daldeLia1 as HttpEvent).count.get(), (daldeLia as HttpEvent).count.get())
            7 -> return compareValues((daldeLia1 as ViewState).counter.get(), (daldeLia as ViewState).counter.get())
            8 -> {
                // Areas are computed as Long so width times height cannot overflow Int, and signum
                // turns the difference into -1, 0 or 1; for example, 4x5 against 2x10 gives 0.
                return java.lang.Long.signum((daldeLia as Size).width.toLong() * (daldeLia as Size).height - (daldeLia1 as Size).width.toLong() * (daldeLia1 as Size).height)
            }
            9 -> return ((daldeLia as IndexedEntry).value)
                .minus((daldeLia1 as IndexedEntry).value)
            10 -> {
                val a = daldeLia as i1_2
                val b = daldeLia1 as i1_2
                try {
                    // A g of -1 on either side skips the g comparison, so those items are ordered
                    // by e alone, and equal g values also fall back to e.
                    if (a.x.g != -1 && b.x.g != -1 && a.x.g != b.x.g) {
                        return a.x.g.compareTo(b.x.g)
                    }
                    return a.x.e.compareTo(b.x.e)
                } catch (e: Exception) {
                    // Any exception is reported to Insider and the pair then counts as equal.
                    Insider.Instance.putException(e)
                }
                return 0
            }
            11 -> {
                val viewA = daldeLia as View
                val viewB = daldeLia1 as View

                val aTranslation = ViewCompat.getZ(viewA)
                val bTranslation = ViewCompat.getZ(viewB)

                // Descending order: the larger ViewCompat.getZ result comes first.
                return when {
                    aTranslation > bTranslation -> -1
                    aTranslation < bTranslation -> 1
                    else -> 0
                }
            }
            12 -> {
                return ((daldeLia as TimedEntry).value.compareTo((daldeLia1 as TimedEntry).value))
            }
            // Uses the natural ordering of the first argument, so callers must pass mutually
            // Comparable values.
            13 -> return (((daldeLia as Comparable<Any>).compareTo(daldeLia1 as Any)))
            14 -> return (((daldeLia as ByteArray).size
                .minus((daldeLia1 as ByteArray).size)))
            15 -> return (((daldeLia as l_2).a)
                .minus((daldeLia1 as l_2).a))

            else -> {
                val s1 = (daldeLia as s_2)
                val s2 = (daldeLia1 as s_2)

                val v1 = s1.d
                val v2 = s2.d

                // When exactly one d is null, the item with the null d sorts after the other.
                if (v1 == null != (v2 == null)) {
                    return if (v1 == null) 1 else -1
                }

                if (s1.a != s2.a) {
                    // Items whose a is true sort before items whose a is false.
                    return if (s1.a) -1 else 1
                }

                // The reversed subtraction orders b descending, and ties on b fall back to c
                // ascending; for example, b values 3 and 5 put the 5 first.
                val end = s2.b - s1.b
                if (end == 0) {
                    return s1.c - s2.c
                } else {
                    return end
                }

            }
        }
    }

}
