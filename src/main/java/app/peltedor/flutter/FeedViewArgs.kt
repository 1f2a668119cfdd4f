/*
 * A feed platform view's creation arguments ({"peltedorId", "language", "layoutDirection": "rtl",
 * "isCartEnabled", "isFallbackEnabled", "userData": {...}}) as the feed view's init.
 */
package app.peltedor.flutter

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
}
