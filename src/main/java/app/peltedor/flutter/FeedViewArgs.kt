/*
 * A feed platform view's creation arguments ({"peltedorId", "language", "layoutDirection": "rtl",
 * "isCartEnabled", "isFallbackEnabled", "userData": {...}}) as the feed view's init (and a story
 * player view's as the story bar's), and the group bar's setting from that init's config.
 */
package app.peltedor.flutter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import app.reels.ReelsBarSetting
import app.reels.ReelsCoverSettings
import app.reels.ReelsInstanceSetting
import app.reels.ReelsTextSettings
import com.fentavio.peltedor.PeltedorInit
import com.fentavio.peltedor.PeltedorLayoutDirection
import com.fentavio.peltedor.config.PeltedorConfig
import com.fentavio.peltedor.config.STRConfig
import com.fentavio.peltedor.zentabex.PeltedorZentaBexInit
import com.fentavio.peltedor.zentabex.config.PeltedorZentaBexConfig

internal object FeedViewArgs {
    fun init(args: Any?): PeltedorZentaBexInit {
        val map = args as? Map<*, *> ?: emptyMap<Any, Any>()
        return PeltedorZentaBexInit(map["peltedorId"] as? String ?: "", PeltedorZentaBexConfig(product = product(map)).also { apply(it, map) })
    }

    // The story player view's arguments (the same keys) as the story bar's init.
    fun playerInit(args: Any?): PeltedorInit {
        val map = args as? Map<*, *> ?: emptyMap<Any, Any>()
        return PeltedorInit(map["peltedorId"] as? String ?: "", PeltedorConfig(product = product(map)).also { apply(it, map) })
    }

    private fun product(map: Map<*, *>) = STRConfig.Product(
        isCartEnabled = map["isCartEnabled"] as? Boolean ?: false,
        isFallbackEnabled = map["isFallbackEnabled"] as? Boolean ?: false,
    )

    private fun apply(config: STRConfig, map: Map<*, *>) {
        config.language = map["language"] as? String
        if (map["layoutDirection"] == "rtl") config.layoutDirection = PeltedorLayoutDirection.RTL
        config.userData = (map["userData"] as? Map<*, *>)?.entries?.associate { it.key.toString() to it.value.toString() } ?: emptyMap()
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
