/*
 * Creates story group cell views, choosing the class by kind: 0 builds a DaldeLiaItemView, 1 a
 * DaldeLiaView2, and any other value a reels DaldeLiaView2 (StoryGroupView2). The settings are stored untyped and
 * cast in createView, so their type must match the kind.
 */
package app.daldelia

import android.content.Context
import com.fentavio.peltedor.config.styling.group.DaldeLiaView
import com.fentavio.peltedor.config.styling.group.DaldeLiaViewFactory
import app.reels.ReelsInstanceSetting
import app.reels.DaldeLiaView2 as StoryGroupView2

class GroupViewFactory : DaldeLiaViewFactory {
    val kind: Int
    val context: Context
    val settings: Any

    /**
     * This constructor always sets kind 2, which takes the StoryGroupView2 branch with
     * ReelsInstanceSetting.
     */
    constructor(context: Context, settings: ReelsInstanceSetting) : super() {
        this.kind = 2
        this.context = context
        this.settings = settings
    }

    /**
     * Kind must be 0 or 1 here, because any other value reaches the reels branch, whose cast of
     * settings to ReelsInstanceSetting throws.
     */
    constructor(context: Context, settings: InstanceSetting, kind: Int) : super() {
        this.kind = kind
        this.context = context
        this.settings = settings
    }

    override fun createView(): DaldeLiaView {
        when (this.kind) {
            0 -> {
                val viewContext = context
                val instanceSettings = settings as InstanceSetting
                return DaldeLiaItemView(viewContext, instanceSettings)
            }
            1 -> {
                val viewContext = context
                val instanceSettings = settings as InstanceSetting
                return DaldeLiaView2(viewContext, instanceSettings)
            }
            else -> {
                val viewContext = context
                val instanceSettings = settings as ReelsInstanceSetting
                return StoryGroupView2(viewContext, instanceSettings)
            }
        }
    }
}
