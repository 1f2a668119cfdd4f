/*
 * Builds one InstanceSetting from the config, optional group style and view scale held by
 * DaldeLiaBase. The display mode is resolved once; bar settings come from a GroupSettingsHolder
 * with selector 0, and cover settings from a GroupStyleState plus a text setting from a second
 * holder with selector 1. Energized settings come from EnergizedGroupSettings. Values are read
 * through .value, and numeric ones are cast to Number before narrowing, so a holder yielding a
 * non-numeric value there fails with ClassCastException.
 */
package app.daldelia

import android.graphics.PointF
import android.graphics.Typeface
import app.dorralix.PinIconType
import app.dorralix.StoryPosition
import app.dorralix.VerticalPosition
import com.fentavio.peltedor.DaldeLiaAnimation
import com.fentavio.peltedor.DaldeLiaCustomIconType
import app.dorralix.GroupStyle
import com.fentavio.peltedor.config.PeltedorConfig

/**
 * Keeps no state of its own; every input is the superclass's constructor data, so a new factory is
 * needed for a different config or style.
 */
class InstanceSettingFactory(
    config: PeltedorConfig,
    daldeLia: GroupStyle?,
    viewSettings: ViewParams?
) : DaldeLiaBase(config, daldeLia, viewSettings) {
    fun createInstanceSetting(): InstanceSetting {
        val viewSettings = viewSettings
        val config = config
        val daldeLia = daldeLia
        // Reading type forces DaldeLiaBase's lazy display-mode lookup; this one resolved value
        // goes to the cover helper and into the result.
        val type = type
        val view = viewSettings
        // The 0 passed here and the 1 in createTextSetting are the only difference between the
        // bar's holder and the text holder.
        val barSettings = GroupSettingsHolder(
            config,
            daldeLia,
            viewSettings,
            0,
        )
        // All bar values are narrowed with toInt, which truncates toward zero, so a text size of
        // 13.5 arrives as 13.
        val bar = GroupListSettings(
            barSettings.orientation,
            (barSettings.textFont.value as Number).toInt(),
            (barSettings.isVisible.value as Number).toInt(),
            (barSettings.alignment.value as Number).toInt(),
            (barSettings.textSize.value as Number).toInt(),
            (barSettings.lineCount.value as Number).toInt(),
            (barSettings.minLineCount.value as Number).toInt(),
            (barSettings.maxLineCount.value as Number).toInt(),
            (barSettings.lineHeight.value as Number).toInt(),
        )
        // The cover helper receives type only to forward it to createTextSetting.
        val baseCover = createCoverSettings(config, type, daldeLia, viewSettings)
        val clazz = EnergizedGroupSettings(config, daldeLia, viewSettings)
        // Energized values pass through unconverted, in the order EnergizedSetting's constructor
        // expects them.
        val energized = EnergizedSetting(
            clazz.thumbnailWidth.value as Int,
            clazz.thumbnailHeight.value as Int,
            clazz.thumbnailRadius.value as Int,
            clazz.coverPosition.value as VerticalPosition,
            clazz.coverVisible.value as Boolean,
            clazz.contentInset.value as Int,
        )
        return InstanceSetting(
            view,
            type,
            bar,
            baseCover,
            energized,
        )
    }

    /**
     * BaseCoverSetting takes its values positionally, so the order of the reads below decides
     * which GroupStyleState property fills each constructor slot; reordering lines changes that
     * mapping.
     */
    private fun createCoverSettings(
        peltedorConfig: PeltedorConfig,
        type: StoryDisplayMode,
        daldeLia: GroupStyle?,
        viewSettings: ViewParams?
    ): BaseCoverSetting {
        val clazz = GroupStyleState(peltedorConfig, daldeLia, viewSettings)
        // size comes from DaldeLiaBase's lazy size; the iconSize pair is split with first as
        // width and second as height.
        val size = clazz.size
        val iconSize = clazz.getIconSize()
        val width = iconSize.first
        val height = iconSize.second
        val titleTopMargin = clazz.titleTopMargin.value as Map<DaldeLiaCustomIconType, GroupSize>
        val highlightWidth = clazz.iconCornerRadius.value as Int
        val highlightPadding = clazz.borderWidth.value as Int
        val thumbnailPinWidth = clazz.borderRadius.value as Int
        val thumbnailPinHeight = clazz.borderSpace.value as Int
        val badgeTopMargin = clazz.pinIconSize.value as Int
        val thumbnailPath = clazz.pinOffset.value as String?
        val badgeHorizontalMargin = clazz.pinBackgroundSize.value as Int
        val badgeVerticalMargin = clazz.pinRadius.value as Int
        val pinColor = clazz.badgeTextSize.value as List<Int>
        val pinTextColor = clazz.badgeOffset.value as List<Int>
        val highlightAnimation = clazz.badgeBorder.value as DaldeLiaAnimation
        val iconHighlighted = clazz.pinColor.value as Boolean
        val iconHighlightDuration = clazz.pinBorderWidth.value as PinIconType
        val badge = BaseCoverSetting(
            size,
            width,
            height,
            titleTopMargin,
            highlightWidth,
            highlightPadding,
            thumbnailPinWidth,
            thumbnailPinHeight,
            badgeTopMargin,
            thumbnailPath,
            badgeHorizontalMargin,
            badgeVerticalMargin,
            pinColor,
            pinTextColor,
            highlightAnimation,
            iconHighlighted,
            iconHighlightDuration,
            clazz.pinIconCornerRadius.value as Int,
            clazz.pinPosition.value as Int,
            clazz.badgeFont.value as PointF,
            clazz.pinSize.value as Int,
            clazz.borderColors.value as Int,
            clazz.badgePosition.value as StoryPosition,
            (clazz.badgeSize.value as Number).toFloat(),
            clazz.pinColorSet.value as Typeface?,
            clazz.pinIconSet.value as StoryPosition,
            clazz.defaultTypeface.value as PointF,
            createTextSetting(peltedorConfig, type, daldeLia, viewSettings),
        )
        return badge
    }

    /**
     * Title text settings come from a holder built with selector 1; the font is cast to Typeface
     * and visibility to Boolean, while text size and line height keep fractions as Float.
     */
    private fun createTextSetting(
        peltedorConfig: PeltedorConfig,
        type: StoryDisplayMode,
        daldeLia: GroupStyle?,
        viewSettings: ViewParams?
    ): TextSetting {
        val clazz = GroupSettingsHolder(
            peltedorConfig,
            daldeLia,
            viewSettings,
            1,
        )
        return TextSetting(
            clazz.textFont.value as Typeface,
            clazz.isVisible.value as Boolean,
            (clazz.alignment.value as Number).toInt(),
            (clazz.textSize.value as Number).toFloat(),
            (clazz.lineHeight.value as Number).toFloat(),
            (clazz.lineCount.value as Number).toInt(),
            (clazz.minLineCount.value as Number).toInt(),
            (clazz.maxLineCount.value as Number).toInt(),
        )
    }
}
