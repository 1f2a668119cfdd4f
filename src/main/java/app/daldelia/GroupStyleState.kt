/*
 * Holds a story group's derived style values as lazily computed properties. Each Lazy wraps a
 * provider built with an id that selects which value it computes. The provider runs only on the
 * first .value read, and the result is then cached. Providers read sibling properties such as
 * borderWidth, pinSize and getIconSize(), so reading one value can force others in turn.
 */
package app.daldelia

import app.dispatch2.DependencyFactoryLambda
import app.dispatch2.StoryLambda
import app.lazy.LazyTaskDispatcher
import com.fentavio.peltedor.config.PeltedorConfig
import app.dorralix.GroupStyle

class GroupStyleState(
    config: PeltedorConfig, style: GroupStyle?, scale: ViewParams?
) : DaldeLiaBase(config, style, scale) {

    @JvmField
    val iconSize: Lazy<Any?> = lazy(IconBoundsProvider(this, config, scale, style, 1))
    @JvmField
    val titleTopMargin: Lazy<Any?> = lazy(StoryLambda(25, this, config))

    /**
     * Unchecked cast of the id 1 IconBoundsProvider result, which always returns a Pair of width
     * and height.
     */
    fun getIconSize(): Pair<Int, Int> = iconSize.value as Pair<Int, Int>
    fun iconDimensions(): Pair<Int, Int> = getIconSize()
    @JvmField
    val iconSizeState: Lazy<Any?> = lazy { getIconSize().first }
    // The pin position (IconAlignmentProvider id 3), which badgePosition holds.
    val positionState: Lazy<Any?> get() = badgePosition
    @JvmField
    val iconCornerRadius: Lazy<Any?> = lazy(IconBoundsProvider(this, config, scale, style, 0))
    /**
     * The three-argument IconSizeProvider constructor supplies id 2, the border width.
     */
    @JvmField
    val borderWidth: Lazy<Any?> = lazy(
        IconSizeProvider(
            scale, style, this
        )
    )
    @JvmField
    val borderRadius: Lazy<Any?> = lazy(
        IconSizeProvider(
            this, scale, style, 1
        )
    )
    @JvmField
    val borderSpace: Lazy<Any?> = lazy(
        IconSizeProvider(
            this, scale, style, 5
        )
    )
    @JvmField
    val pinIconSize: Lazy<Any?> = lazy(PropertyObserver(style, config, this, 0))
    @JvmField
    val pinOffset: Lazy<Any?> = lazy(LazyTaskDispatcher(config, 12))
    @JvmField
    val pinBackgroundSize: Lazy<Any?> = lazy(PropertyObserver(style, config, this, 6))
    @JvmField
    val pinRadius: Lazy<Any?> = lazy(PropertyObserver(style, config, this, 7))
    @JvmField
    val badgeTextSize: Lazy<Any?> = lazy(PropertyObserver(style, config, this, 3))
    @JvmField
    val badgeOffset: Lazy<Any?> = lazy(PropertyObserver(style, config, this, 4))
    @JvmField
    val badgeBorder: Lazy<Any?> = lazy(PropertyObserver(style, config, this, 2))

    @JvmField
    val pinColor: Lazy<Any?> = lazy(StoryLambda(26, style, config))

    @JvmField
    val pinBorderWidth: Lazy<Any?> = lazy(IconAlignmentProvider(this, style, 2))
    @JvmField
    val pinIconCornerRadius: Lazy<Any?> = lazy(PropertyObserver(style, config, this, 5))
    @JvmField
    val pinPosition: Lazy<Any?> = lazy(
        IconAlignmentProvider(
            this, style, 1
        )
    )
    @JvmField
    val badgePosition: Lazy<Any?> = lazy(
        IconAlignmentProvider(
            this, style, 3
        )
    )
    @JvmField
    val badgeFont: Lazy<Any?> = lazy(LazyTaskDispatcher(this, 11))
    @JvmField
    val borderColors: Lazy<Any?> = lazy(
        IconSizeProvider(
            this, scale, style, 3
        )
    )
    @JvmField
    val pinSize: Lazy<Any?> = lazy(
        IconSizeProvider(
            this, scale, style, 4
        )
    )
    @JvmField
    val badgeSize: Lazy<Any?> = lazy(
        IconSizeProvider(
            this, scale, style, 0
        )
    )
    @JvmField
    val pinColorSet: Lazy<Any?> = lazy(PropertyObserver(config, this, style))
    @JvmField
    val pinIconSet: Lazy<Any?> = lazy(
        IconAlignmentProvider(
            this, style, 0
        )
    )

    /**
     * Built without any reference to this instance or its config.
     */
    @JvmField
    val defaultTypeface: Lazy<Any?> = lazy(DependencyFactoryLambda.originPointFactory)
}
