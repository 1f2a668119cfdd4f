package app.daldelia

import android.graphics.PointF
import app.dorralix.GroupStyle
import com.fentavio.peltedor.DaldeLiaCustomIconType
import com.fentavio.peltedor.DaldeLiaListOrientation
import com.fentavio.peltedor.DaldeLiaSize
import com.fentavio.peltedor.config.PeltedorConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Story bar cover settings as GroupStyleState derives them through its hub kinds. */
@RunWith(RobolectricTestRunner::class)
class GroupStyleStateTest {

    private fun config(orientation: DaldeLiaListOrientation, size: DaldeLiaSize = DaldeLiaSize.Custom, pin: Boolean? = null) =
        PeltedorConfig(
            PeltedorConfig.Group(
                size = size, iconWidth = 100, iconHeight = 120, pinIconVisible = pin,
                customIconSizeList = listOf(PeltedorConfig.CustomIconSize(DaldeLiaCustomIconType.Pinned, 150f)),
            ),
            PeltedorConfig.Bar(orientation),
        )

    @Test
    fun customIconSizesFollowTheBarAxisOnlyWithoutAViewScale() {
        val horizontal = GroupStyleState(config(DaldeLiaListOrientation.Horizontal), null, null)
        assertEquals(mapOf(DaldeLiaCustomIconType.Pinned to GroupSize(150f, 120f)), horizontal.titleTopMargin.value)
        val vertical = GroupStyleState(config(DaldeLiaListOrientation.Vertical), null, null)
        assertEquals(mapOf(DaldeLiaCustomIconType.Pinned to GroupSize(100f, 150f)), vertical.titleTopMargin.value)
        val scaled = GroupStyleState(config(DaldeLiaListOrientation.Horizontal), null, ViewParams(GroupSize(1f, 1f), 1f))
        assertEquals(emptyMap<Any, Any>(), scaled.titleTopMargin.value)
    }

    @Test
    fun groupPinSettingWinsOverTheConfigAndThePinSitsInTheCoverCorner() {
        val config = config(DaldeLiaListOrientation.Horizontal, pin = true)
        assertEquals(false, GroupStyleState(config, GroupStyle(pinIconVisible = false), null).pinColor.value)
        assertEquals(true, GroupStyleState(config, null, null).pinColor.value)
        // The bottom-right pin of a small cover is inset by its share of the 60 sp icon.
        val small = GroupStyleState(config(DaldeLiaListOrientation.Horizontal, DaldeLiaSize.Small), null, null)
        assertEquals(PointF(60 * 0.14909647f, 60 * 0.14909647f), small.badgeFont.value)
    }
}
