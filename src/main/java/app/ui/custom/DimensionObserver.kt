/*
 * An observable delegate that refreshes a FullyDrawnActivity's layout after each change. The
 * variant built from a list (kind 0) first recomputes firstSize and secondSize, using the
 * overrides or dimension resources.
 */
package app.ui.custom

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class DimensionObserver : ObservableProperty<Any?> {
    val kind: Int
    val rootView: FullyDrawnActivity

    constructor(rootView: FullyDrawnActivity) : super(0) {
        kind = 1
        this.rootView = rootView
    }

    constructor(initial: List<Any?>, rootView: FullyDrawnActivity) : super(initial) {
        kind = 0
        this.rootView = rootView
    }

    override fun afterChange(
        property: KProperty<*>,
        oldValue: Any?,
        newValue: Any?
    ) {
        when (kind) {
            0 -> with(rootView) {
                // A non-null override wins over the resource value. Both sizes are set before
                // refreshLayout so the new layout uses them.
                firstSize = (firstSizeOverride ?: resources.getDimensionPixelSize(2131165746))
                secondSize = secondSizeOverride ?: resources.getDimensionPixelSize(2131165745)
                refreshLayout()
            }
            else -> rootView.refreshLayout()
        }
    }
}
