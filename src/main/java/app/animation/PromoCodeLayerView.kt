/*
 * The promo code layer as the story loader makes it (the code box and its copied notice are
 * PopupContainerView's).
 */
package app.animation

import android.content.Context
import com.bumptech.glide.RequestManager
import com.fentavio.peltedor.config.STRConfig

class PromoCodeLayerView(context: Context, val config: STRConfig, val assetLoader: RequestManager) : PopupContainerView(context)
