/*
 * Hosts one story group's cover view in a FrameLayout. It uses the config's groupViewFactory when
 * one is set, and otherwise a FeedPresenter with mode 1 for Discover and 0 for all others.
 */
package app.daldelia

import android.content.Context
import android.widget.FrameLayout
import app.dispatch2.PropertyDelegate
import com.fentavio.peltedor.config.PeltedorConfig
import com.fentavio.peltedor.config.styling.group.DaldeLiaView
import app.dorralix.DaldeLia2 as PeltedorGroupItem

class DaldeLiaItemView2(
    context: Context,
    config: PeltedorConfig,
    setting: InstanceSetting
) : FrameLayout(context, null, 0) {

    var peltedorGroupItem: PeltedorGroupItem? by PropertyDelegate(this, 10)

    val view: DaldeLiaView = (config.group.groupViewFactory ?: when (setting.type) {
        StoryDisplayMode.Discover -> FeedPresenter(context, setting, 1)
        else -> FeedPresenter(context, setting, 0)
    }).createView()

    init {
        // Runs after the view property initializer, since Kotlin initializes properties and init
        // blocks in declaration order.
        addView(view, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }
}
