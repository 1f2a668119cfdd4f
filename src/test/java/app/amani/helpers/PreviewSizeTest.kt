package app.amani.helpers

import android.util.Size
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The camera preview size the capture screens open with: of the sizes with the view's ratio that
// the camera offers, the smallest that covers the view, else the largest that does not (ordered
// by area through SortComparator kind 8).
@RunWith(RobolectricTestRunner::class)
class PreviewSizeTest {
    private val offered = arrayOf(Size(1920, 1080), Size(640, 480), Size(1280, 720), Size(1600, 1200), Size(960, 540))

    @Test
    fun smallestCoveringSizeOfTheRatioElseLargestSmaller() {
        assertEquals(Size(1280, 720), CameraUtils.chooseOptimalSize(offered, 1000, 600, 1920, 1080, Size(16, 9)))
        assertEquals(Size(1920, 1080), CameraUtils.chooseOptimalSize(offered, 2000, 1200, 1920, 1080, Size(16, 9)))
    }
}
