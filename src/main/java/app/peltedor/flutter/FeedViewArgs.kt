/*
 * A feed platform view's creation arguments ({"peltedorId", "language", "layoutDirection": "rtl",
 * "isCartEnabled", "isFallbackEnabled", "userData": {...}}) as the feed view's init, and the group
 * bar's setting from that init's config.
 */
package app.peltedor.flutter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import app.reels.ReelsBarSetting
import app.reels.ReelsCoverSettings
import app.reels.ReelsInstanceSetting
import app.reels.ReelsTextSettings
import com.fentavio.peltedor.PeltedorLayoutDirection
import com.fentavio.peltedor.config.STRConfig
import com.fentavio.peltedor.zentabex.PeltedorZentaBexInit
import com.fentavio.peltedor.zentabex.config.PeltedorZentaBexConfig

internal object FeedViewArgs {
    fun init(args: Any?): PeltedorZentaBexInit {
        val map = args as? Map<*, *> ?: emptyMap<Any, Any>()
        val config = PeltedorZentaBexConfig(
            product = STRConfig.Product(
                isCartEnabled = map["isCartEnabled"] as? Boolean ?: false,
                isFallbackEnabled = map["isFallbackEnabled"] as? Boolean ?: false,
            ),
        )
        config.language = map["language"] as? String
        if (map["layoutDirection"] == "rtl") config.layoutDirection = PeltedorLayoutDirection.RTL
        config.userData = (map["userData"] as? Map<*, *>)?.entries?.associate { it.key.toString() to it.value.toString() } ?: emptyMap()
        return PeltedorZentaBexInit(map["peltedorId"] as? String ?: "", config)
    }

    // The config's orientation, sections and gaps; covers 120 x 180 dp (the reels cover ratio) with
    // white titles, type indicator and counts.
    fun barSetting(context: Context, config: PeltedorZentaBexConfig): ReelsInstanceSetting {
        val dp = context.resources.displayMetrics.density
        return ReelsInstanceSetting(
            null,
            ReelsBarSetting(config.orientation, config.bar.section, config.bar.horizontalPaddingBetweenItems, config.bar.verticalPaddingBetweenItems, 0, 0, 0, 0),
            ReelsCoverSettings((180 * dp).toInt(), (120 * dp).toInt(), Color.BLACK, null, (8 * dp).toInt(), ReelsTextSettings(Typeface.DEFAULT, true), null, null, Color.WHITE, 0, 0, true),
        )
    }
}
