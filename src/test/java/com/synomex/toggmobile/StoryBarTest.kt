package com.synomex.toggmobile

import android.graphics.Typeface
import android.widget.FrameLayout
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.reels.DaldeLiaBadgeView
import app.reels.ReelsBarSetting
import app.reels.ReelsCoverSettings
import app.reels.ReelsInstanceSetting
import app.reels.ReelsTextSettings
import com.fentavio.peltedor.DaldeLiaBadgeStyle
import com.fentavio.peltedor.DaldeLiaListOrientation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Story bar: the reels cover's countdown badge (J43). */
@RunWith(RobolectricTestRunner::class)
class StoryBarTest {

    @Test
    fun countdownBadgeFillsItsTemplateUntilTheEndTime() {
        val settings = ReelsInstanceSetting(
            null, ReelsBarSetting(DaldeLiaListOrientation.Horizontal, 1, 0, 0, 0, 0, 0, 0),
            ReelsCoverSettings(0, 0, 0, null, 0, ReelsTextSettings(Typeface.DEFAULT, true), null, null, 0, 0, 0, false)
        )
        val badge = DaldeLiaBadgeView(RuntimeEnvironment.getApplication(), settings)
        FrameLayout(RuntimeEnvironment.getApplication()).addView(badge)
        val now = System.currentTimeMillis() / 1000
        badge.badgeStyle = DaldeLiaBadgeStyle(template = "{d}d {h}h left", endTime = now + 86400 + 2 * 3600 + 1800)
        assertEquals("1d 2h left", (badge.getChildAt(0) as TextView).text.toString())
        // Without a day placeholder the days are counted in the hours.
        badge.badgeStyle = DaldeLiaBadgeStyle(template = "{h}h left", endTime = now + 86400 + 2 * 3600 + 1800)
        assertEquals("26h left", (badge.getChildAt(0) as TextView).text.toString())
        // Past the end no day is left: the clock form of zero.
        badge.badgeStyle = DaldeLiaBadgeStyle(template = "{d}d {h}h left", endTime = now - 5)
        assertEquals("00:00", (badge.getChildAt(0) as TextView).text.toString())
    }
}
