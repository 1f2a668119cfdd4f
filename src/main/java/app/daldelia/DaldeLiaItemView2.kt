/*
 * Hosts one story group's cover view in a FrameLayout. It uses the config's groupViewFactory when
 * one is set, and otherwise a GroupViewFactory with mode 1 for Energized and 0 for all others.
 */
package app.daldelia

import android.content.Context
import android.widget.FrameLayout
import app.dispatch2.PropertyObserver
import com.fentavio.peltedor.config.PeltedorConfig
import com.fentavio.peltedor.config.styling.group.DaldeLiaView
import app.dorralix.DaldeLia2

class DaldeLiaItemView2(
    context: Context,
    config: PeltedorConfig,
    setting: InstanceSetting
) : FrameLayout(context, null, 0) {

    var peltedorGroupItem2: DaldeLia2? by PropertyObserver(this, 10)

    val view: DaldeLiaView = (config.group.groupViewFactory ?: when (setting.type) {
        StoryDisplayMode.Energized -> GroupViewFactory(context, setting, 1)
        else -> GroupViewFactory(context, setting, 0)
    }).createView()

    init {
        // Runs after the view property initializer, since Kotlin initializes properties and init
        // blocks in declaration order.
        addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }
}
