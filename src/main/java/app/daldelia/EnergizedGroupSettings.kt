/*
 * Adds lazily computed energized values to DaldeLiaBase; each provider runs on the first read of
 * its property, and the result is kept after that. The thumbnail width and height come from
 * DimensionProvider with kinds 1 and 0, the thumbnail's corner radius from BackgroundTask kind 4
 * and the content inset from LazyTaskDispatcher kind 14.
 */
package app.daldelia

import com.fentavio.peltedor.config.PeltedorConfig
import app.zentabex.BackgroundTask as SettingProvider
import app.dorralix.GroupStyle
import app.lazy.LazyTaskDispatcher as ScaledValueProvider

class EnergizedGroupSettings(config: PeltedorConfig, style: GroupStyle?, scale: ViewParams?) :
    DaldeLiaBase(config, style, scale) {

    val thumbnailWidth = lazy(DimensionProvider(scale, style, 1))

    val thumbnailHeight = lazy(DimensionProvider(scale, style, 0))

    val thumbnailRadius = lazy(SettingProvider(scale, this, style, 4))

    val coverPosition = lazy(GroupPropertyGetter(style, 1))

    val coverVisible = lazy(GroupPropertyGetter(style, 2))

    val contentInset = lazy(ScaledValueProvider(scale, 14))

    // The thumbnail's sizes (px), as BackgroundTask kind 4 caps the corner radius by them.
    @Suppress("UNCHECKED_CAST")
    val lazyWidth get() = thumbnailWidth as Lazy<Int>
    @Suppress("UNCHECKED_CAST")
    val lazyHeight get() = thumbnailHeight as Lazy<Int>
}
