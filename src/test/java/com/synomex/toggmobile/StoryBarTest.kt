/*
 * Builds story bar views directly on the Robolectric application, with hand-made settings and
 * groups and no engine, then checks the text and visibility they show. The countdown test sets
 * badgeStyle several times on one badge and reads its first child TextView after each assignment.
 * The cover tile and cell tests give the view a group both as its field and, converted by
 * toDaldeLia, as the data passed to populateView. The cell test first blanks the cell with
 * populateView(null).
 */
package com.synomex.toggmobile

import android.graphics.Typeface
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.daldelia.DaldeLiaItemView
import app.daldelia.InstanceSettingFactory
import app.dorralix.DaldeLia2
import app.dorralix.Story2
import app.reels.DaldeLiaView2
import com.fentavio.peltedor.StoryType
import org.robolectric.RuntimeEnvironment
import app.reels.DaldeLiaBadgeView
import app.reels.ReelsBarSetting
import app.reels.ReelsCoverSettings
import app.reels.ReelsInstanceSetting
import app.reels.ReelsTextSettings
import com.fentavio.peltedor.DaldeLiaBadgeStyle
import com.fentavio.peltedor.DaldeLiaListOrientation
import com.fentavio.peltedor.config.PeltedorConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Story bar: the reels cover tile and its countdown badge. */
@RunWith(RobolectricTestRunner::class)
class StoryBarTest {

    @Test
    fun countdownBadgeFillsItsTemplateUntilTheEndTime() {
        // Horizontal bar and cover settings with zero sizes, which are enough for the badge to lay
        // out its text.
        val settings = ReelsInstanceSetting(
            null, ReelsBarSetting(DaldeLiaListOrientation.Horizontal, 1, 0, 0, 0, 0, 0, 0),
            ReelsCoverSettings(0, 0, 0, null, 0, ReelsTextSettings(Typeface.DEFAULT, true), null, null, 0, 0, 0, false)
        )
        val badge = DaldeLiaBadgeView(RuntimeEnvironment.getApplication(), settings)
        FrameLayout(RuntimeEnvironment.getApplication()).addView(badge)
        // Seconds since the epoch, the unit the endTime offsets below are counted in.
        val now = System.currentTimeMillis() / 1000
        // endTime is 1 day, 2 hours and 30 minutes ahead, so {d} becomes 1 and {h} becomes 2. The
        // minutes do not appear, which gives "1d 2h left".
        badge.badgeStyle = DaldeLiaBadgeStyle(template = "{d}d {h}h left", endTime = now + 86400 + 2 * 3600 + 1800)
        assertEquals("1d 2h left", (badge.getChildAt(0) as TextView).text.toString())
        // Without a day placeholder the days are counted in the hours.
        badge.badgeStyle = DaldeLiaBadgeStyle(template = "{h}h left", endTime = now + 86400 + 2 * 3600 + 1800)
        // The same span read in hours alone is 24 + 2 = 26.
        assertEquals("26h left", (badge.getChildAt(0) as TextView).text.toString())
        // Past the end no day is left: the clock form of zero.
        badge.badgeStyle = DaldeLiaBadgeStyle(template = "{d}d {h}h left", endTime = now - 5)
        assertEquals("00:00", (badge.getChildAt(0) as TextView).text.toString())
    }

    @Test
    fun reelsCoverTileShowsItsGroupAndItsBadge() {
        val settings = ReelsInstanceSetting(
            null, ReelsBarSetting(DaldeLiaListOrientation.Horizontal, 1, 0, 0, 0, 0, 0, 0),
            ReelsCoverSettings(300, 200, 0, null, 8, ReelsTextSettings(Typeface.DEFAULT, true), null, null, 0, 0, 10, true)
        )
        val tile = DaldeLiaView2(RuntimeEnvironment.getApplication(), settings)
        // A duration of 125_000 ms is 2 minutes and 5 seconds, which the tile shows as "2:05".
        val video = Story2("s2", StoryType.Video).apply { duration = 125_000 }
        // An impressionCount of 1500 is shown as "1.5K" and the badge style's text is "New".
        val group = DaldeLia2("g1", title = "Summer", impressionCount = 1500, stories = listOf(Story2("s1"), video), badgeStyle = DaldeLiaBadgeStyle(text = "New"))
        // likeCount is set after construction.
        group.likeCount = 3
        tile.daldeLia = group
        tile.populateView(group.toDaldeLia())
        val stats = tile.binding.reelsIconContainerHolder
        val type = tile.binding.reelsTypeIndicatorHolder
        assertEquals("Summer", tile.binding.stPeltedorTitle.text.toString())
        // The first video story's duration in m:ss, counts in K; a count under its minimum is hidden.
        assertEquals("2:05", type.findViewById<TextView>(2131362515).text.toString())
        assertEquals("1.5K", stats.findViewById<TextView>(2131362501).text.toString())
        assertEquals(View.GONE, stats.findViewById<View>(2131362503).visibility)
        // The group's badge style shows in the corner badge.
        assertEquals("New", (tile.all().filterIsInstance<DaldeLiaBadgeView>().single().getChildAt(0) as TextView).text.toString())
    }

    // A bar cell blanked as a placeholder shows its avatar again once a group is bound to it.
    @Test
    fun barCellBlankedAsAPlaceholderShowsItsGroupOnceBound() {
        // The cell's settings come from a default PeltedorConfig passed through the settings
        // factory.
        val cell = DaldeLiaItemView(RuntimeEnvironment.getApplication(), InstanceSettingFactory(PeltedorConfig(), null, null).createInstanceSetting())
        // Passing null blanks the cell as a placeholder.
        cell.populateView(null)
        val group = DaldeLia2("g1", title = "Summer", stories = listOf(Story2("s1")))
        cell.daldeLia = group
        cell.populateView(group.toDaldeLia())
        // After binding, the cell shows the title and its container is visible again.
        assertEquals("Summer" to View.VISIBLE, cell.viewBinding.title.text.toString() to cell.viewBinding.container.visibility)
    }
}
