package extractor

import androidx.media3.common.Metadata
import androidx.media3.extractor.metadata.id3.TextInformationFrame
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MediaPlumbingTest {
    @Test
    fun indexSeekMapFindsThePointsAroundATimeAndStartsAtZero() {
        val map = IndexSeekMap(4_000_000L, longArrayOf(1_000_000L, 2_000_000L, 3_000_000L), longArrayOf(100L, 200L, 300L))
        assertEquals(SeekPoints(SeekPoint(2_000_000L, 200L), SeekPoint(3_000_000L, 300L)), map.getSeekPoints(2_500_000L))
        // the first time is past 0, so a point at (0, 0) comes first
        assertEquals(SeekPoints(SeekPoint.START, SeekPoint(1_000_000L, 100L)), map.getSeekPoints(500_000L))
        assertEquals("[[timeUs=3000000, position=300]]", map.getSeekPoints(3_000_000L).toString())
        assertEquals(SeekPoints(SeekPoint.START, SeekPoint.START), IndexSeekMap(1L, longArrayOf(), longArrayOf()).getSeekPoints(7L))
    }

    @Test
    fun gaplessInfoComesFromTheFirstITunSmpbFrameThatParses() {
        val holder = GaplessInfoHolder()
        holder.parseMetadata(Metadata(
            TextInformationFrame("TXXX", "iTunSMPB", " 00000000 FFFFFFFF 00000001"),
            TextInformationFrame("TXXX", "iTunSMPB", " 00000000 00000840 000001C0 0000000000046E00")))
        assertEquals(2112, holder.encoderDelay)
        assertEquals(448, holder.encoderPadding)
    }
}
