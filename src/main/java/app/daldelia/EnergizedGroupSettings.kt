/*
 * Adds lazily computed energized values to DaldeLiaBase; each provider runs on the first read of
 * its property, and the result is kept after that. The thumbnail width and height come from
 * DimensionProvider with kinds 1 and 0.
 */
package app.daldelia

import com.fentavio.peltedor.config.PeltedorConfig
import groupsettings.SettingProvider
import app.dorralix.GroupStyle
import scaling.ScaledValueProvider

class EnergizedGroupSettings(config: PeltedorConfig, style: GroupStyle?, scale: ViewParams?) :
    DaldeLiaBase(config, style, scale) {

    val thumbnailWidth by lazy(DimensionProvider(scale, style, 1))

    val thumbnailHeight by lazy(DimensionProvider(scale, style, 0))

    val energizedSetting by lazy(SettingProvider(scale, this, style, 4))

    val coverPosition by lazy(GroupPropertyGetter(style, 1))

    val coverVisible by lazy(GroupPropertyGetter(style, 2))

    val contentInset by lazy(ScaledValueProvider(scale, 14))
}
