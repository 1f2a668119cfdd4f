/*
 * Exercises three pieces of media plumbing on their own: a seek map built from parallel time and
 * byte-position arrays, gapless info read from iTunSMPB comment frames, and a bundle list pulled
 * across a Binder in batches. Each test builds its input by hand and checks the exact output.
 */
package extractor

import android.os.Binder
import android.os.Bundle
import android.os.Parcel
import androidx.media3.common.Metadata
import androidx.media3.extractor.metadata.id3.TextInformationFrame
import com.fentavio.peltedor.exoplayer2.common.BundleListRetriever
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MediaPlumbingTest {
    @Test
    fun indexSeekMapFindsThePointsAroundATimeAndStartsAtZero() {
        val map = IndexSeekMap(4_000_000L, longArrayOf(1_000_000L, 2_000_000L, 3_000_000L), longArrayOf(100L, 200L, 300L))
        // 2.5 s falls between the indexed 2 s and 3 s points, so those two bracket it.
        assertEquals(SeekPoints(SeekPoint(2_000_000L, 200L), SeekPoint(3_000_000L, 300L)), map.getSeekPoints(2_500_000L))
        // the first time is past 0, so a point at (0, 0) comes first
        assertEquals(SeekPoints(SeekPoint.START, SeekPoint(1_000_000L, 100L)), map.getSeekPoints(500_000L))
        // An exact hit returns one point, which prints alone inside the pair.
        assertEquals("[[timeUs=3000000, position=300]]", map.getSeekPoints(3_000_000L).toString())
        // With no index entries, both sides are the start point.
        assertEquals(SeekPoints(SeekPoint.START, SeekPoint.START), IndexSeekMap(1L, longArrayOf(), longArrayOf()).getSeekPoints(7L))
    }

    @Test
    fun gaplessInfoComesFromTheFirstITunSmpbFrameThatParses() {
        val holder = GaplessInfoHolder()
        holder.parseMetadata(Metadata(
            TextInformationFrame("TXXX", "iTunSMPB", " 00000000 FFFFFFFF 00000001"),
            TextInformationFrame("TXXX", "iTunSMPB", " 00000000 00000840 000001C0 0000000000046E00")))
        // The first frame yields nothing, so these come from the second: 0x840 is 2112 and 0x1C0
        // is 448.
        assertEquals(2112, holder.encoderDelay)
        assertEquals(448, holder.encoderPadding)
    }

    @Test
    fun bundleListArrivesInBatchesUntilTheEndMarker() {
        val bundles = (0 until 3).map { Bundle().apply { putInt("i", it) } }
        // the sending side answers two bundles a transaction, from the index it is asked for
        val binder = object : Binder() {
            override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
                var i = data.readInt()
                repeat(2) { if (i < bundles.size) { reply!!.writeInt(1); reply.writeBundle(bundles[i++]) } }
                // Marker 2 asks for another transaction from the next index, and 0 ends the list.
                // Here the first call returns bundles 0 and 1 with 2, and the second returns
                // bundle 2 with 0.
                reply!!.writeInt(if (i < bundles.size) 2 else 0)
                return true
            }
        }
        assertEquals(listOf(0, 1, 2), BundleListRetriever.getList(binder).map { it.getInt("i") })
    }
}
